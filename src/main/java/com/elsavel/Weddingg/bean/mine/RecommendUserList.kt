/*
 * Holds one page of RecommendUser entries, where hasNextPage tells whether more entries follow.
 */
package com.elsavel.Weddingg.bean.mine

import java.util.ArrayList

data class RecommendUserList(
        val list: ArrayList<RecommendUser>,
        val hasNextPage: Boolean
)
