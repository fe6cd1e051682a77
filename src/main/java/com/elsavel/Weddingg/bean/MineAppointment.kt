/*
 * An immutable holder of an Int id and five strings, including status and shopName.
 */
package com.elsavel.Weddingg.bean

class MineAppointment(val id: Int, val categoryName: String, val status: String, val shopImage: String, val shopName: String, val shopLocation: String)
