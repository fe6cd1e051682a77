/*
 * Holds a collected work's id, shop, image and name, plus a list of icon strings.
 */
package com.elsavel.Weddingg.bean

class CollectWork(
    val id: Int,
    val shopName: String,
    val workImage: String,
    val workName: String,
    val shopIconList: List<String>
)
