/*
 * Holds a collected combo's shop, image, name and price, plus two gift strings.
 */
package com.elsavel.Weddingg.bean

class CollectCombo(
    val shopName: String,
    val comboImage: String,
    val comboName: String,
    val comboPrice: String,
    val consultGift: String,
    val comeGift: String
)
