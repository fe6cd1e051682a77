/*
 * Holds one page of answers with a mutable total and a hasNextPage flag.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryQuestionAnswerList(var total: Int, val list: ArrayList<MarryQuestionAnswer>, val hasNextPage: Boolean)
