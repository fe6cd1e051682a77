/*
 * Holds one page of MineBid items, with hasNextPage telling whether another page follows.
 */
package com.elsavel.Weddingg.bean.bid

data class MineBidList(
    val list: ArrayList<MineBid>,
    val hasNextPage: Boolean
)
