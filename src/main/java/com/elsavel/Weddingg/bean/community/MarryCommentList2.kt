/*
 * Holds a list of MarryComment2 items with a total and a next-page flag.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryCommentList2 (
    val total: Int,
    val list: ArrayList<MarryComment2>,
    val hasNextPage: Boolean
)
