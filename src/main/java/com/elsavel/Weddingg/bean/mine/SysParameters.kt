/*
 * Holds system parameters, all three kept as plain strings.
 */
package com.elsavel.Weddingg.bean.mine

data class SysParameters(
val taxPoint: String,
val userMinMoney: String,
val userMonthlyFrequency: String

)
