/*
 * Holds one page of MarryQuestion items and a hasNextPage flag.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryQuestionList(val list: ArrayList<MarryQuestion>, val hasNextPage: Boolean)
