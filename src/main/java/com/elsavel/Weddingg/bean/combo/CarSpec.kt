/*
 * Holds one car specification's prices, follower count, image and seller deposit settings, and
 * turns its amounts into display strings. The price getters read fixed constructor values, while
 * getDepositShow reads the mutable sellerDeposit and goodsActivePrice, so its result changes if
 * those are reassigned.
 */
package com.elsavel.Weddingg.bean.combo

import com.elsavel.Weddingg.bean.mine.SellerDeposit
import com.elsavel.Weddingg.bean.mine.ShoppingCarDetail
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.wedding.util.StringUtil
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

/**
 * 车型规格
 */
data class CarSpec(
    val sgcsId: String,             //商品规格id,
    val sellerId: String,                 //商家id,
    val goodsId: String,                    //商品id,
    val specName: String,               //规格名称（动车与定制：k彩门，自动车结单车身颜色），
    val platformPrice: BigDecimal,              //平台售价,
    val marketPrice: BigDecimal,            //市场价,
    val followCarNum: Int,             //跟车人数,
    val followCarPrice: BigDecimal?,           //跟车价
    val specImage: String,              //规格图片,
    val deposit: BigDecimal?,                 //定金,
    var userShoppingCarDetailList: ArrayList<ShoppingCarDetail>,       //会员购物车商品描述表,
    var sellerDeposit: SellerDeposit?,       //商家定金设置,
    var goodsActivePrice: Double?,       //商品活动价
) : Serializable {
    /**
     * toPlainString after stripTrailingZeros avoids exponent form, so 1200.00 becomes "1200"
     * rather than "1.2E+3".
     */
    fun getPlatformPriceShow(): String {
        return this.platformPrice.stripTrailingZeros().toPlainString()
    }

    /**
     * Shows an empty string when there is no follow-car price.
     */
    fun getFollowCarPriceShow(): String {
        return this.followCarPrice?.stripTrailingZeros()?.toPlainString() ?: ""
    }

    fun getDepositShow(): String {
        return if (sellerDeposit?.depositType == "1") {
            //定金为百分比
            val deposit = sellerDeposit?.deposit ?: 0.0
            // A null activity price counts as 0, so the deposit shows as zero; a deposit of 20
            // with a price of 500 gives 10000, then 100 after dividing.
            val depositMul = UtilsBigDecimal.mul(deposit, goodsActivePrice ?: 0.0)
            StringUtil.dealDecimalNoPoint(UtilsBigDecimal.div(depositMul, 100.0))
        } else {
            // Any other depositType shows the stored deposit amount itself.
            StringUtil.dealDecimalNoPoint(sellerDeposit?.deposit)
        }
    }

    fun getMarketPriceShow(): String {
        return marketPrice.stripTrailingZeros().toPlainString()
    }
}
