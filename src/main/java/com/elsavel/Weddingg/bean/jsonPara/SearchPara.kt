/*
 * Plain class, not a data class, so equality compares identity; searchName and comprehensive may
 * be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

class SearchPara(val searchName: String?,val type: String,val sellerCityId: String,val comprehensive : String?)
