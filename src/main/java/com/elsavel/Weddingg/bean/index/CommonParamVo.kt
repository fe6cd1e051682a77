/*
 * Holds two integer values, userProportion and taxPoint, without any range checks.
 */
package com.elsavel.Weddingg.bean.index

data class CommonParamVo(
  val userProportion: Int,
  val taxPoint: Int
)
