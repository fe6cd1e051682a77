/*
 * Serializable category tree node whose nullable child list holds nested categories of the same
 * type.
 */
package com.elsavel.Weddingg.bean.community

import java.io.Serializable
import java.util.ArrayList

data class MarryTopicCategory(
        val categoryName: String,
        val categoryImage: String,
        val child: ArrayList<MarryTopicCategory>?
) : Serializable
