/*
 * Top-level category with id, name and image, nesting its MallSecondCategory entries in child.
 */
package com.elsavel.Weddingg.bean

class MallFirstCategory(val id: Int, val name: String, val image: String,
                        val child: List<MallSecondCategory>)
