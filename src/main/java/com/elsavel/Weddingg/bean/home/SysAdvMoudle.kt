/*
 * Pairs one SysAdvertisement with a tadmId string; equality compares both fields.
 */
package com.elsavel.Weddingg.bean.home

data class SysAdvMoudle(
        val sysAdvertisement: SysAdvertisement,
        val tadmId: String
)
