/*
 * Holds a list of MarryComment items with a total and a next-page flag.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryCommentList (
    val total: Int,
    val list: ArrayList<MarryComment>,
    val hasNextPage: Boolean
)
