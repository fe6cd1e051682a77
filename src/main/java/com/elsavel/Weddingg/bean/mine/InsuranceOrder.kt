/*
 * Immutable wrapper carrying a single insurance URL string, compared by value.
 */
package com.elsavel.Weddingg.bean.mine

data class InsuranceOrder(val insuranceUrl:String)
