/*
 * One page of MarryInteraction records plus whether another page follows.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryInteractionList(
    val list: ArrayList<MarryInteraction>,
    val hasNextPage: Boolean
)
