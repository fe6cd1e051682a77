/*
 * Holds one theme's id, URL, title, synopsis and post count, all strings, and is java.io
 * Serializable.
 */
package com.elsavel.Weddingg.bean.community

import java.io.Serializable

data class MarryIndexCategory(
    val themeId: String,
    val themeUrl: String,
    val themeTitle: String,
    val themeSynopsis: String,
    val postCount: String,
) : Serializable
