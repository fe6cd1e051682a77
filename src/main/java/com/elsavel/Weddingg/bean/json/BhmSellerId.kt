/*
 * Wraps one seller id string in a data class that compares by value.
 */
package com.elsavel.Weddingg.bean.json

data class BhmSellerId(val  bhmSellerId: String)
