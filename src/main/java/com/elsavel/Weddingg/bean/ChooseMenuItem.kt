/*
 * Holds one menu entry's text fields and a checked flag that cannot change after construction.
 */
package com.elsavel.Weddingg.bean

class ChooseMenuItem(
    val id: Int,
    val menuImage: String,
    val menuName: String,
    val menuContent: String,
    val menuPrice: String,
    val checked: Boolean
)
