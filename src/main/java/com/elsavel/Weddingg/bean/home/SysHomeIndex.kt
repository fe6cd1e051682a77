/*
 * Bundles a nullable head, an ad template, a start page, selected shops, seller combos and
 * search-word events.
 */
package com.elsavel.Weddingg.bean.home

import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.index.HomeHead
import com.elsavel.Weddingg.bean.index.HomeStartpage

/**
 * Only cityId is a var, so it can be reassigned after construction; head and cityId may be null.
 */
data class SysHomeIndex(
        val head: HomeHead?,
        val sysAdvTemplate: SysAdvTemplate,
        val startpage: HomeStartpage,
        val sysAdvEvent: List<SelectedShop>,
        val sellerGoodsList: List<ShopHomeCombo>,
        var cityId: String?,
        val searchWordsEventList: ArrayList<SysAdvEvent>
)
