/*
 * An immutable holder of three strings (time, image and editTime) with no behaviour.
 */
package com.elsavel.Weddingg.bean

class MineInvitationCard(
    val time: String,
    val image: String,
    val editTime: String
)
