/*
 * Holds two integers, bg and textImage, unlike the string image fields beside it.
 */
package com.elsavel.Weddingg.bean.index

data class LoginImage(val bg: Int, val textImage: Int)
