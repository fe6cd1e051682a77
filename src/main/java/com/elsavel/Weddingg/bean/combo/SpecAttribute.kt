/*
 * Carries one spec name and is Serializable, so it can travel in Intent extras.
 */
package com.elsavel.Weddingg.bean.combo

import java.io.Serializable

data class SpecAttribute(val specName:String):Serializable
