/*
 * Immutable withdrawal record holding amount, time, method and check details, where checkStatus
 * alone is an integer.
 */
package com.elsavel.Weddingg.bean

class WithdrawItem(val money: String,
                   val time: String,
                   val way: String,
                   val checkStatus: Int,
                   val checkText: String,
                   val checkTime: String,
                   val checkRemark: String)
