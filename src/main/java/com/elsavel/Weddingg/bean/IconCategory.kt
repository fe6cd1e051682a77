/*
 * Pairs a category image string with its display name; carries no behaviour.
 */
package com.elsavel.Weddingg.bean

class IconCategory(val categoryImage: String, val categoryName: String)
