/*
 * Holds one order's details as an immutable value, with amounts split between BigDecimal and
 * String fields and the goods, suborders and banquet menu dishes kept as nested lists.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.bean.order.OrderGood
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import java.math.BigDecimal
import java.util.ArrayList

/**
 * As a data class it gets equals, hashCode, copy and toString over every constructor property, and
 * none of the properties accepts null.
 */
data class OrderDetailVo(
    val uodTotal: BigDecimal,
    val uoId: String,
    val uodOrderId: String,
    val uodSellerId: String,
    val uoType: String,
    val uodId: String,
    val uoOrderNo: String,
    val uoUserName: String,
    val uoUserTel: String,
    val uoRemark: String,
    val uodSellerName: String,
    val uodStatus: String,
    val uoCreateTime: String,
    val uodOrderType: String,
    val uoExpressAddress: String,
    val uodPayAmount: String,
    val userOrderGoodsVoList: List<OrderGood>,
    val expressAmount: String,
    val orderExpireTime: Long,
    val userOrderSuborderList: List<OrderSuborder>,
    val uodServiceTime: String,
    val uodDiscountPcAmount: BigDecimal,
    val uodDiscountMcAmount: BigDecimal,
    val uodDeposit: BigDecimal,
    val uodBalance: String,
    val userOrderBanquetMenuList: ArrayList<HotelMenuDishes>,

    )
