package com.elsavel.Weddingg.bean

/**
 * A second-level category under a MallFirstCategory.
 */
class MallSecondCategory(val id: Int, val name: String, val image: String)
