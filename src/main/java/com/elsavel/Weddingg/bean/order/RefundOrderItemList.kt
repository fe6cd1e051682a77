/*
 * Wraps RefundOrderItem entries in one non-null list field.
 */
package com.elsavel.Weddingg.bean.order

data class RefundOrderItemList(
    val list: List<RefundOrderItem>
)
