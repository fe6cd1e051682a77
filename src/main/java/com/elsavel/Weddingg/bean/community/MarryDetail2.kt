/*
 * Holds an id, title and content as immutable strings.
 */
package com.elsavel.Weddingg.bean.community

data class MarryDetail2(
    val mqId: String,
    val title: String,
    val content: String
)
