/*
 * Wraps any payload t with a page number and a page size; neither is range-checked.
 */
package com.elsavel.Weddingg.bean.json

data class Page<T> (val pageNum:Int,
                    val pageSize: Int,
                    val t:T)
