/*
 * A data class wrapping one sellerId string, so equals and hashCode compare that value.
 */
package com.elsavel.Weddingg.bean

data class SellerId(val sellerId: String)
