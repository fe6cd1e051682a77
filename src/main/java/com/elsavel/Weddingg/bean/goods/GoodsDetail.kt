package com.elsavel.Weddingg.bean.goods

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.mine.UserCollection
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.SysMedia

/**
 * 商品详情
 */
data class GoodsDetail(
    val seller: FirstCategoryShop,                                      //商家信息
    val lunboList: List<SysMedia>,                                      //轮播图片列表
    val imgTextList: List<SysMedia>,                                    //图文详情列表
    val sysCouponList: List<ShopHomeCoupon>,                            //商品优惠券列表
    val sellerExpress: GoodsExpress,                                    //快递信息
    val videoList: List<SysMedia>,                                      //视频列表
    val sellerGoodsList: List<ShopHomeCombo>,                           //店铺商品列表
    val sellerPromiseLabelAuthernticationList: List<PromiseLabelAutherntication>,    //商品认证信息
    val sellerGoods: ShopHomeCombo,                                     //商品信息
    val userEvaluateList: List<ShopHomeEvaluate>,                       //评价列表
    val userCollection: UserCollection?                                //收藏信息
)
