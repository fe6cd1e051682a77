/*
 * Mall good with string image, name and price, plus Int views and num counts.
 */
package com.elsavel.Weddingg.bean

class MallGood(val goodImage: String, val goodName: String, val goodPrice: String, val goodViews: Int, val goodNum: Int)
