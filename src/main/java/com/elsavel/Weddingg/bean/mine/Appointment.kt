/*
 * One appointment with its seller shop, follow-up status, an optional time and an Int evaluation
 * flag.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.bean.shop.FirstCategoryShop

data class Appointment(
    val cdId: String,
    val seller: FirstCategoryShop,
    val parentName: String,
    val cdFollowUpStatus: String,
    val cdAppointmentTime: String?,
        /**是否评价*/
    val isEvaluate: Int
)
