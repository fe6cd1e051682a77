/*
 * Wraps a list of banquet halls in a single object.
 */
package com.elsavel.Weddingg.bean.hotel

data class BanqueHallList(val list: List<BanquetHall>)
