/*
 * Carries two strings, goodsMold and userId, both fixed at construction.
 */
package com.elsavel.Weddingg.bean.index

data class NewPersonPara(val goodsMold: String, val userId: String)
