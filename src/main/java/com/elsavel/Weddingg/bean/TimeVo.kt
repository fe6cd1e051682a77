/*
 * Holds a date as separate year, month and day strings, compared by value.
 */
package com.elsavel.Weddingg.bean

data class TimeVo(
    val year: String,
    val month: String,
    val day: String
)
