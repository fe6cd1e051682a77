/*
 * Holds two nullable strings, so either scaId or myCode may be absent.
 */
package com.elsavel.Weddingg.bean.index

data class ChannelBean(
  val scaId: String?,
  val myCode: String?
)
