/*
 * Seven non-null string fields; implementing Serializable lets instances go through Java object
 * serialization.
 */
package com.elsavel.Weddingg.bean.mine

import java.io.Serializable

data class InvitationTemplate(
    val siId: String,
    val invitationImage: String,
    val invitationUrl: String,
    val uiId: String,
	val updateTime: String,
	val brideName: String,
	val groomName: String
) : Serializable
