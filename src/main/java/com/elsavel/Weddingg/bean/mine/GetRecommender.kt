/*
 * Pairs a type string with a Recommender; equality compares both fields.
 */
package com.elsavel.Weddingg.bean.mine

data class GetRecommender(val type:String,val sysRecommender:Recommender)
