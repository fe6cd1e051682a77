/*
 * Pairs an optional background image string with a non-null SysAdvEvent list.
 */
package com.elsavel.Weddingg.bean.index

import com.elsavel.Weddingg.bean.home.SysAdvEvent

data class HomeHead(
  val advBackImg: String?,
  val sysAdvEventList: ArrayList<SysAdvEvent>
)
