/*
 * Immutable pair of a category label and a remark string.
 */
package com.elsavel.Weddingg.bean

class MainGoodCategory(val category: String, val remark: String)
