/*
 * Pairs an id and categoryName with a list of child categories given as plain strings.
 */
package com.elsavel.Weddingg.bean

class SecondCategory(
    val id: Int,
    val categoryName: String,
    val childCategory: List<String>
)
