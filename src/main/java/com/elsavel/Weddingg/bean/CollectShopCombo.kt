/*
 * Holds one combo listed under a CollectShop: its id, image, name and string price.
 */
package com.elsavel.Weddingg.bean

class CollectShopCombo(
    val id: Int,
    val comboImage: String,
    val comboName: String,
    val comboPrice: String
)
