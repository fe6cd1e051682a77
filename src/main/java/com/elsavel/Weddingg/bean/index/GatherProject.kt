package com.elsavel.Weddingg.bean.index

/**
 * isSelected is the only var, so selection toggles in place and changes equality.
 */
data class GatherProject(
  val name: String,
  val image: Int,
  var isSelected: Boolean
)
