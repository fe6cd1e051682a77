/*
 * Bundles a bid into one value: two Int amounts, an optional classId and area, a list of SysMedia
 * and required strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

import com.elsavel.Weddingg.bean.shop.SysMedia

import java.util.ArrayList

/**
 * The mediaList reference is fixed, but as an ArrayList its contents can still be changed after
 * construction.
 */
data class InsertBidPara(
    val title:String,
    val bondMoney:Int,
    val phone:String,
    val classId:String?,
    val area:String?,
    val biddingDays:Int,
    val biddingDesc:String,
    val mediaList:ArrayList<SysMedia>,
    val userId:String
)
