/*
 * Immutable record of one invited guest with image, name, time and income strings.
 */
package com.elsavel.Weddingg.bean

class InviteGuest(val id: Int, val guestImage: String, val guestName: String, val time: String, val guestIncome: String)
