/*
 * Holds an insurance URL and an order count; both are reassignable vars.
 */
package com.elsavel.Weddingg.bean.mine

data class InsuranceDetail(
    var insuranceUrl: String,
    var orderNum: Int
)
