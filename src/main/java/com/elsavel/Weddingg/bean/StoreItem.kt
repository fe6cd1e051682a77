/*
 * Immutable store record holding an id, a name, a nearness flag, a location and a phone.
 */
package com.elsavel.Weddingg.bean

class StoreItem(val id: Int,
                val shopName: String,
                val isNear:Boolean,
                val location: String,
                val phone: String)
