/*
 * Immutable bill record; status, pay and money are plain strings, never parsed here.
 */
package com.elsavel.Weddingg.bean

class InviteBill(val id: Int, val category: String, val time: String, val status: String, val pay: String, val money: String)
