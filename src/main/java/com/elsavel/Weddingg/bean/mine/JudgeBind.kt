/*
 * Holds two Int flags; data class equality and hashCode use both.
 */
package com.elsavel.Weddingg.bean.mine

data class JudgeBind(val wxIsBind:Int,val aliIsBind:Int)
