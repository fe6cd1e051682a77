/*
 * Holds the data for a seller's service package detail page and derives display text from it. The
 * gift check and both price helpers read the nested sellerGoods package, while getBackShow reads a
 * shared stored parameter instead.
 */
package com.elsavel.wedding.bean.shop

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.goods.PromiseLabelAutherntication
import com.elsavel.Weddingg.bean.mine.UserCollection
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.util.StringUtil
import java.util.ArrayList

data class ShopComboDetail(
    // 优惠券列表
    val sysCouponList: List<ShopHomeCoupon>,
    // 头部视频
    val headvideo: List<SysMedia>,
    // 视频封面
    val videofengmianList: List<SysMedia>,
    // 商家服务详情
    val sellerGoods: ShopHomeCombo,
    // 客户评价
    val userEvaluateList: ArrayList<ShopHomeEvaluate>,
    // 商家信息
    val seller: FirstCategoryShop,
    // 类型服务商品
    val sellerGoodsList: List<ShopHomeCombo>,
    // 图文 看方案
    val imgTextList: List<SysMedia>,
    // 视频 看方案
    val videoList: List<SysMedia>,
    // 用户收藏
    val userCollection: UserCollection,
    // 轮播
    val lunboList: List<SysMedia>,
    // 作品集
    val sellerOpusList: List<ShopHomeWork>,
    // 担保
    val SellerPromiseLabelAuthernticationList: List<PromiseLabelAutherntication>,
    // 无忧保障
    val sysWorryFreeLabel: ArrayList<WorryFreeLabel>
) {

    /**
     * Returns true only when all three are absent: there are no worry-free labels, and both gift
     * texts on sellerGoods are null or blank.
     */
    fun isAllNull(): Boolean {
        return sysWorryFreeLabel.isEmpty()
                && sellerGoods.goodsDepositGift.isNullOrBlank()
                && sellerGoods.goodsTotalGift.isNullOrBlank()
    }

    /**
     * The percentage comes from the stored common parameter rather than from this object's own
     * fields.
     */
    fun getBackShow() = "支付立返${MmkvHelper.getCommonParam()?.userProportion}%"

    fun getOriginPrice() = "市场价" + sellerGoods.marketPriceArea

    /**
     * Shows a single price when the minimum and maximum budgets are equal, otherwise a range; for
     * example, 3000 and 5000 give "￥" plus formatted 3000, "—", then formatted 5000.
     */
    fun getActivePrice(): String {
        // A null maxBudget counts as 0.0, and a null minBudget makes diff null, which is not 0.0,
        // so the range branch is taken.
        val diff = sellerGoods.minBudget?.minus(sellerGoods.maxBudget ?: 0.0)
        return if (diff == 0.0) {
            "￥" + StringUtil.dealDecimalNoPoint(sellerGoods.minBudget)
        } else "￥" + StringUtil.dealDecimalNoPoint(sellerGoods.minBudget) + "—" + StringUtil.dealDecimalNoPoint(
            sellerGoods.maxBudget
        )
    }

}
