/*
 * Plain class with no data-class equals or copy, wrapping a list that callers may modify.
 */
package com.elsavel.Weddingg.bean.index

import com.elsavel.Weddingg.bean.SearchLabel

class SearchLabelList(val list: MutableList<SearchLabel>)
