/*
 * Wraps one page of ring appointments; hasNextPage tells whether more pages follow.
 */
package com.elsavel.wedding.bean.shop

import java.util.ArrayList

data class ShopAppointmentRingDetailList(
    val list: ArrayList<ShopAppointmentRingDetail>,
    val hasNextPage: Boolean
)
