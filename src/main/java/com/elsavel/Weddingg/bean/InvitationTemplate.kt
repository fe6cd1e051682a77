/*
 * Immutable pair of an id and an image string for one template.
 */
package com.elsavel.Weddingg.bean

class InvitationTemplate(val id: Int, val image: String)
