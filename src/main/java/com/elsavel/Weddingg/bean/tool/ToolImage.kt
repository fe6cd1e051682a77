/*
 * Holds an image's title, URL and aspect ratio, and is Serializable so it can be passed as a
 * whole.
 */
package com.elsavel.Weddingg.bean.tool

import java.io.Serializable

data class ToolImage(val title: String, val imageUrl: String, val aspectRatio: Float) : Serializable
