/*
 * Pairs a mutable java.util.ArrayList of MessageBid with a hasNextPage flag.
 */
package com.elsavel.Weddingg.bean.message

import java.util.ArrayList

data class MessageBidList(
    val list: ArrayList<MessageBid>,
    val hasNextPage: Boolean
)
