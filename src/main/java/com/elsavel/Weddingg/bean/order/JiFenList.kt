package com.elsavel.Weddingg.bean.order

/**
 * One page of the user's points records.
 */
data class JiFenList(
    val hasNextPage: Boolean,
    val list: ArrayList<JiFenList2>
)
