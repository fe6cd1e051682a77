/*
 * Declares the argument key as a package-internal constant, compiled under the given JVM class
 * name.
 */
@file:JvmName("MarryQuestionListFragmentArgsKt")

package com.elsavel.Weddingg.ui.fragment.marry

internal const val ARG_PARAM1 = "isHost"
