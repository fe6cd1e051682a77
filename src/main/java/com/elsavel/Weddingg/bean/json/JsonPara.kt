/*
 * Pairs a nullable parent id with a nullable goods id; both must be passed.
 */
package com.elsavel.Weddingg.bean.json

data class JsonPara(val parentId: String?,val goodsId: String?)
