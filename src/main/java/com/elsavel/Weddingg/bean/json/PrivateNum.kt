/*
 * Wraps one non-null privateNum string in a data class with value-based equality.
 */
package com.elsavel.Weddingg.bean.json

data class PrivateNum(
    val privateNum:String
)
