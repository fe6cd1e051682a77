/*
 * Plain immutable holder for a single video image string, with no behavior.
 */
package com.elsavel.Weddingg.bean

class ShopMoreVideo(val videoImage: String)
