/*
 * Holds two SysAdvEvent collections: a read-only List and a mutable ArrayList named excList.
 */
package com.elsavel.Weddingg.bean.home

data class SysAdvertisement(
        val sysAdvEventList: List<SysAdvEvent>,
        val excList: ArrayList<SysAdvEvent>
)
