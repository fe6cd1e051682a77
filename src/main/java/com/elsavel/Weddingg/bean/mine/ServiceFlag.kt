/*
 * Pairs a name with a mutable ArrayList of ServiceFlagChild entries.
 */
package com.elsavel.Weddingg.bean.mine

data class ServiceFlag(
    val name:String,
    val child:ArrayList<ServiceFlagChild>
)
