/*
 * Holds a work's image and name, plus a shop name and an Int shop image.
 */
package com.elsavel.Weddingg.bean

class FirstCategoryWork(val workImage: String, val workName: String, val shopImage: Int, val shopName: String)
