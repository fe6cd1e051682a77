/*
 * Holds string keys for MMKV storage, grouped into User and Data objects. Each key joins a private
 * group prefix and a name with an underscore, so keys in different groups cannot collide; for
 * example, userToken becomes "user_token".
 */
package com.elsavel.Weddingg.common.mmkv

class MmkvKey {
    /**
     * 用户
     */
    object User {
        private const val User = "user"
        /**
         * Resolves to "user_isRegister".
         */
        const val isRegister = "${User}_isRegister"      //是否注册
        const val userInfo = "${User}_userInfo"      //用户信息
        const val userToken = "${User}_token"            //用户token
    }

    /**
     * 数据
     */
    object Data {
        private const val Data = "data"
        const val preLoaderId = "${Data}_preLoaderId"                                 //预加载ID
        const val searchWordsEventList = "${Data}_searchWordsEventList"                    //搜索词条
        const val headerChannel = "${Data}_headerChannel"                             //请求头渠道号
        /**
         * The stored key is "data_myCode", without the header part of the constant name.
         */
        const val headerMyCode = "${Data}_myCode"                                   //请求我的二维码
        const val timCount = "${Data}_timCount"                                     //腾讯IM预警条数
        const val tPushToken = "${Data}_tPushToken"                         //腾讯推送token
        const val gather = "${Data}_gather"                                         //会议记录
        /**
         * Resolves to "data_PersonalDialog".
         */
        const val showPersonalDialog = "${Data}_PersonalDialog"                     //是否展示签名弹窗
        const val location = "${Data}_location"                                     //地址信息
        const val commonParam = "${Data}_commonParam"                          //H5页面请求的通用参数
    }
}
