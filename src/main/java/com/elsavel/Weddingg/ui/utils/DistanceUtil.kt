package com.elsavel.Weddingg.ui.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Distance texts.
 */
object DistanceUtil {

    /** metres as "850米" below 1 km, else kilometres with one decimal, "1.2公里". */
    @JvmStatic
    fun getTextDistance(metres: Float): String {
        return if (metres < 1000) {
            "${metres.toInt()}米"
        } else {
            BigDecimal((metres / 1000).toDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString() + "公里"
        }
    }
}
