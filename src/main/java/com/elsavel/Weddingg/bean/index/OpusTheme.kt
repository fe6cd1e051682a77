/*
 * Holds the id, name and image string of one theme entry.
 */
package com.elsavel.Weddingg.bean.index

data class OpusTheme(val sitId: String, val sitName: String, val sitImg: String)
