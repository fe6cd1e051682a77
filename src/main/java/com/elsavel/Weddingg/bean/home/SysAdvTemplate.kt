/*
 * Wraps a mutable ArrayList of SysAdvMoudle entries as a single value.
 */
package com.elsavel.Weddingg.bean.home

data class SysAdvTemplate(
        val sysAdvMoudleList: ArrayList<SysAdvMoudle>
)
