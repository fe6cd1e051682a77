package com.elsavel.Weddingg.bean.jsonPara

//攻略主题 json 入参
data class SysPostThemeListPara(val isDel: String, val isDisabled: String)
