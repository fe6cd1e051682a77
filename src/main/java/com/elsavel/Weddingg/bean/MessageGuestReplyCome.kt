/*
 * Guest reply holding a name, Int come and num fields, and a come time string.
 */
package com.elsavel.Weddingg.bean

class MessageGuestReplyCome(val guestName: String, val guestCome: Int, val guestNum: Int, val comeTime: String)
