/*
 * Pairs an image string with a SysAdvEvent that may be null, so callers must check it.
 */
package com.elsavel.Weddingg.bean.index

import com.elsavel.Weddingg.bean.home.SysAdvEvent

data class HomeStartpage(val advBackImg: String, val sysAdvEvent: SysAdvEvent?)
