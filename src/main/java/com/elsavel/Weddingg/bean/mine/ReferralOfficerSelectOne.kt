/*
 * Wraps a UserApplyRecommender together with an integer type code, both non-null.
 */
package com.elsavel.Weddingg.bean.mine

data class ReferralOfficerSelectOne(
        val userApplyRecommender: UserApplyRecommender,
        val type: Int
)
