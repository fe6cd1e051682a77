/*
 * Immutable holder for one ordered good; price and quantity are kept as strings.
 */
package com.elsavel.Weddingg.bean

class GoodOrderGood(val id: Int, val goodImage: String, val goodName: String,
                    val goodSpecification: String, val goodPrice: String, val goodNum: String)
