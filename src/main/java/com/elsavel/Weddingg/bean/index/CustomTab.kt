/*
 * Pairs normal and pressed icon resource ids with a tab label.
 */
package com.elsavel.Weddingg.bean.index

data class CustomTab(
  val mIconNormalResId: Int,
  val mIconPressedResId: Int,
  val mText: String
)
