package com.elsavel.Weddingg.ui.utils

/**
 * Writes a whole number in Chinese numerals, e.g. "3" → "三", "12" → "十二", "25" → "二十五".
 */
object NumToRMB {

    private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val UNITS = arrayOf("", "十", "百", "千")

    /** Text that is not a number from 0 to 9999 comes back unchanged. */
    @JvmStatic
    fun getRMB(number: String?): String {
        val text = number ?: return ""
        val n = text.trim().toIntOrNull() ?: return text
        if (n < 0 || n > 9999) return text
        if (n == 0) return DIGITS[0]
        val digits = n.toString()
        val sb = StringBuilder()
        var pendingZero = false
        for (i in digits.indices) {
            val d = digits[i] - '0'
            val unit = UNITS[digits.length - 1 - i]
            if (d == 0) {
                pendingZero = true
                continue
            }
            if (pendingZero) sb.append(DIGITS[0])
            pendingZero = false
            // 10-19 are read "十", "十一"... rather than "一十".
            if (!(d == 1 && unit == "十" && i == 0)) sb.append(DIGITS[d])
            sb.append(unit)
        }
        return sb.toString()
    }
}
