/*
 * Immutable bid category with its bond amount as a Float; it implements Serializable so Java
 * serialization can write it.
 */
package com.elsavel.Weddingg.bean.bid

import java.io.Serializable

data class BidClass(
        val bcId: String,
        val classId: String,
        val className: String,
        val biddingBond: Float
) : Serializable
