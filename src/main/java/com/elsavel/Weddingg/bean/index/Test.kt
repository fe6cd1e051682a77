/*
 * Holds a single image string and nothing else.
 */
package com.elsavel.Weddingg.bean.index

data class Test(val image: String)
