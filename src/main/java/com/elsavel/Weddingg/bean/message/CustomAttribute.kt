/*
 * Immutable value wrapping a single non-null string, compared by content.
 */
package com.elsavel.Weddingg.bean.message

data class CustomAttribute(
    val customAttribute: String
)
