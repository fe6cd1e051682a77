package com.elsavel.Weddingg.bean.hotel

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.goods.PromiseLabelAutherntication
import com.elsavel.Weddingg.bean.mine.UserCollection
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.ShopDynamic
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.bean.shop.ShopHomeWorkClassification
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.elsavel.wedding.bean.hotel.HotelMenu
import java.util.ArrayList

/**
 * 婚宴酒店详情
 *
 * @property seller 该商家信息
 * @property sellerBanquetHallList 宴会厅
 * @property sellerBanquetHallMenuList 宴会菜单
 * @property sellerDynamic 该商家动态
 * @property sellerOpusClassificationList 照片分类
 * @property sellerOpusList 作品(商家)
 * @property sysCouponList 优惠券信息
 * @property userCollection 收藏用户判断
 * @property SellerPromiseLabelAuthernticationList 保险信息
 * @property sysWorryFreeLabel 标签
 * @property userEvaluateList 跟拍分享(评价信息)
 */
data class HotelDetail(
    val seller: FirstCategoryShop,
    val sysCouponList: List<ShopHomeCoupon>,
    val sellerBanquetHallList: List<BanquetHall>,
    val sellerBanquetHallMenuList: ArrayList<HotelMenu>,
    val sellerOpusList: List<ShopHomeWork>,
    val userEvaluateList: ArrayList<ShopHomeEvaluate>,
    val sellerOpusClassificationList: MutableList<ShopHomeWorkClassification>,
    val sellerDynamic: ShopDynamic?,
    val userCollection: UserCollection?,
    val sellerPromiseLabelAuthernticationList: List<PromiseLabelAutherntication>,
    val sysWorryFreeLabel: ArrayList<WorryFreeLabel>
)
