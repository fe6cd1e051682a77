/*
 * Holds an image string and a name for one category entry, both fixed.
 */
package com.elsavel.Weddingg.bean

class AllCategory(val categoryImage: String, val categoryName: String)
