/*
 * Pairs a paId with a field name as a Serializable value.
 */
package com.elsavel.Weddingg.bean.community

import java.io.Serializable

data class QuestionField(val paId: String, val fieldName: String): Serializable
