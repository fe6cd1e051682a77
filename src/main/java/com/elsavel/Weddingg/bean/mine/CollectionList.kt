/*
 * Wraps a mutable list of Collection entries; as a plain class rather than a data class, it
 * compares by identity, not by contents.
 */
package com.elsavel.Weddingg.bean.mine

class CollectionList(
    val list: MutableList<Collection>
)
