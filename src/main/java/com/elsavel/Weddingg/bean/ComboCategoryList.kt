/*
 * Wraps a list of ComboCategory entries in one field and adds no other data.
 */
package com.elsavel.Weddingg.bean

class ComboCategoryList(val sysClassificationList: List<ComboCategory>)
