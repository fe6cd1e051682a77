/*
 * Holds a recommender record; ids, dates and examState are all plain strings.
 */
package com.elsavel.Weddingg.bean.mine

data class Recommender(
    val recId:String,
    val cityId:String,
    val cityName:String,
    val endTime:String,
    val examState:String,
    val recommendName:String,
    val userId:String
)
