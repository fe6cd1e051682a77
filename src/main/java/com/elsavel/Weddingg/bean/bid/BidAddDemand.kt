/*
 * Holds one supplementary entry for a bid, with its text and media; BidDetail keeps a list of
 * these in supplementList.
 */
package com.elsavel.Weddingg.bean.bid

import com.elsavel.Weddingg.bean.shop.SysMedia

data class BidAddDemand(
        val sbsId: String,
        val sbId: String,
        val createTime: String,
        val supplementDesc: String,
        val sysMediaList: ArrayList<SysMedia>,
)
