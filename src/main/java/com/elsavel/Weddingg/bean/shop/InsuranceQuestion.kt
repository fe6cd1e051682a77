/*
 * Pairs an Int icon with a required question name string.
 */
package com.elsavel.Weddingg.bean.shop

data class InsuranceQuestion(val icon: Int, val questionName: String)
