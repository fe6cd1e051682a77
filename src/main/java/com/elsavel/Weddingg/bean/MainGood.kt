/*
 * Immutable listing of a good plus its shop's icon and name; every field, including price and
 * evaluation, is a string.
 */
package com.elsavel.Weddingg.bean

class MainGood(val goodImage: String, val goodName: String, val goodPrice: String,
               val goodEvaluate: String, val shopIcon: String, val shopName: String,
               val goodCategory: String, val goodType: String)
