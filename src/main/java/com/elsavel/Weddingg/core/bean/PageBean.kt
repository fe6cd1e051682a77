package com.elsavel.Weddingg.core.bean

/**
 * Request body of a paged query: the page number (from 1), the page size and the query itself.
 */
data class PageBean<T>(
    val current: Int = 1,
    val size: Int = 10,
    val data: T
)
