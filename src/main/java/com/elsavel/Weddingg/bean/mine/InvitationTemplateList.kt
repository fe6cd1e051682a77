/*
 * Wraps a read-only list of InvitationTemplate items in one field.
 */
package com.elsavel.Weddingg.bean.mine

data class InvitationTemplateList(
    val list: List<InvitationTemplate>
)
