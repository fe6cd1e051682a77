/*
 * Holds a single keyword string in a one-field data class.
 */
package com.elsavel.Weddingg.bean.message

data class MessageTalkKeyWord(val keyWord: String)
