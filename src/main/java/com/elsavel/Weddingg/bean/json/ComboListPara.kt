/*
 * Carries a goods id and a goods mold, both required and non-null.
 */
package com.elsavel.Weddingg.bean.json

data class ComboListPara(val goodsId: String, val goodsMold: String)
