/*
 * Wraps one HomeStartpage in the startpage field, which cannot be null.
 */
package com.elsavel.Weddingg.bean.index

data class StartPage(val startpage: HomeStartpage)
