/*
 * Holds a collected good's image, name and price, all kept as strings.
 */
package com.elsavel.Weddingg.bean

class CollectGood(val goodImage: String, val goodName: String, val goodPrice: String)
