/*
 * Pairs an AnimationSet with an integer id, both set once at construction.
 */
package com.elsavel.Weddingg.bean

import android.view.animation.AnimationSet

class AnimationInt(val animation: AnimationSet, val id: Int)
