/*
 * Holds two plain strings, type and uoId, with no validation.
 */
package com.elsavel.Weddingg.bean.index

data class FishActiveOrder(
  val type: String,
  val uoId: String
)
