/*
 * Holds only an integer type, with data-class equality and copy.
 */
package com.elsavel.Weddingg.bean.message

data class MessageCustomBase(
    val type: Int
)
