/*
 * System message holding time, title, image and message text, all as strings.
 */
package com.elsavel.Weddingg.bean

class MessageSystem(val time: String, val title: String, val image: String, val messageText: String)
