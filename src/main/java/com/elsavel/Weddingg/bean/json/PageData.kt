/*
 * Holds a class id, a goods type and a seller id, any of which may be null.
 */
package com.elsavel.Weddingg.bean.json

data class PageData (val classId:String?,
                    val goodsType: String?,
                    val sellerId: String?)
