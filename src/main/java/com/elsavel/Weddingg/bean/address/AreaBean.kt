package com.elsavel.Weddingg.bean.address

/**
 * One province, city or area entry of province.json; the pickers show pickerViewText.
 */
data class AreaBean(
        val id: String,
        val name: String
) {
    /**
     * The text the pickers show. It is the same as name and toString.
     */
    val pickerViewText: String
        get() = name

    override fun toString(): String = name
}
