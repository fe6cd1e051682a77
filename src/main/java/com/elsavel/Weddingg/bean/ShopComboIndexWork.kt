/*
 * An immutable holder of an Int id and four strings: workImage, type, time and videoUrl.
 */
package com.elsavel.Weddingg.bean

class ShopComboIndexWork(val id: Int, val workImage: String, val type: String, val time: String, val videoUrl: String)
