/*
 * Holds a disabled flag kept as a String and an integer type.
 */
package com.elsavel.Weddingg.bean.index

data class ActiveType(
  val isDisabled: String,
  val activeType: Int
)
