package com.elsavel.Weddingg.core.bean

/**
 * One page of a paged answer; hasNextPage tells whether another page can be requested.
 */
data class PageResult<T>(
    val list: T,
    val hasNextPage: Boolean
)
