/*
 * Pairs an Int image value, unlike the string images elsewhere, with a category name.
 */
package com.elsavel.Weddingg.bean

class MainCategory(val categoryImage: Int, val categoryName: String)
