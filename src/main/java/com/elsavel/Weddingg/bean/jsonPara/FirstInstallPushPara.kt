/*
 * Holds one registrationID string, which the type requires to be non-null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class FirstInstallPushPara(
    val registrationID: String
)
