/*
 * Bundles five nullable SpecAttribute lists, from headCarList to colorList, into one Serializable
 * value, so any list may be null rather than empty.
 */
package com.elsavel.Weddingg.bean.combo

import java.io.Serializable
import java.util.ArrayList

data class AutoCarSpecsVo(
    val headCarList: ArrayList<SpecAttribute>?,
    val followCarList: ArrayList<SpecAttribute>?,
    val userTimeList: ArrayList<SpecAttribute>?,
    val userMileageList: ArrayList<SpecAttribute>?,
    val colorList: ArrayList<SpecAttribute>?,
) : Serializable
