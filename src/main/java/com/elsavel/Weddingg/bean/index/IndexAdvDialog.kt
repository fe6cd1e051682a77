/*
 * Pairs the isNewer flag with a dialogShowTime string that may be null.
 */
package com.elsavel.Weddingg.bean.index

data class IndexAdvDialog(val isNewer: Boolean, val dialogShowTime: String?)
