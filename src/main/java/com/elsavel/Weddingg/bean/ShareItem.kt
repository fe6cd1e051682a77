/*
 * Holds a title, text, image URL and titleUrl; only titleUrl can be reassigned after construction.
 */
package com.elsavel.Weddingg.bean

class ShareItem(
    val title: String,
    val text: String,
    val imageUrl: String,
    var titleUrl: String
)
