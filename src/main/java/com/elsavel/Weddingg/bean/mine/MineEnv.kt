/*
 * Immutable value holding three strings: a logo, a title and a URL.
 */
package com.elsavel.Weddingg.bean.mine

data class MineEnv(
    val logo: String,
    val title: String,
    val url: String
)
