/*
 * Holds a single authorization info string in a one-field data class.
 */
package com.elsavel.Weddingg.bean.mine

data class AliAuthInfo(val authInfo: String)
