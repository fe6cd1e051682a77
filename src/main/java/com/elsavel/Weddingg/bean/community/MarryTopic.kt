/*
 * Holds a topic post's author, content, and comment and like counts.
 */
package com.elsavel.Weddingg.bean.community

data class MarryTopic(
    val userLogo:String,
    val userName:String,
    val time:String,
    val content:String,
    val field:String,
    val commentNum:Int,
    val zanNum:Int
)
