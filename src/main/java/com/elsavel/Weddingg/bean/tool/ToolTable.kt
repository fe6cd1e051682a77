/*
 * Describes a seating table and its guests; it is Serializable so a whole table, guest list
 * included, can pass through Java serialization.
 */
package com.elsavel.Weddingg.bean.tool

import java.io.Serializable

/**
 * isMainTable is a String, not a Boolean.
 */
data class ToolTable(
    val wsId: String,
    var seatsName: String?,
    var number: Int,
    var seatsNumber: Int,
    val isMainTable: String,
    var isDel: Boolean,
    var userSeatList: ArrayList<ToolTableGuest>
) : Serializable
