/*
 * Describes one guest seated at a ToolTable, with a name and an editable carryNumber; it is
 * Serializable so ToolTable can serialize its userSeatList.
 */
package com.elsavel.Weddingg.bean.tool

import java.io.Serializable

data class ToolTableGuest(
    val name: String,
    var carryNumber: Int
):Serializable
