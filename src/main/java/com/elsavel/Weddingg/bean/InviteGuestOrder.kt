/*
 * Immutable order row for a guest; payment and commission each carry a status string.
 */
package com.elsavel.Weddingg.bean

class InviteGuestOrder(val categoryName: String, val time: String, val payMoney: String,
                       val payStatus: String, val commission: String, val commissionStatus: String)
