/*
 * Turns string type codes into screen navigation and runs the app's post-login setup. skipRule is
 * the entry point for a code. A few codes do their work right there: an officer query, closing the
 * current activity, or starting a chat. Every other code goes to the getIntent overload that
 * navigates at once by ARouter route path. A second getIntent overload takes a Context and builds
 * an explicit Intent for the caller to start, and the two overloads handle different sets of
 * codes. userLogin stores the session through MmkvHelper, then starts and logs into the IM SDK.
 * wayToChat and skipToChat send asynchronous requests, and their response objects take the next
 * step.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.jsonPara.QueryService
import com.elsavel.Weddingg.bean.index.FishActiveOrder
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.ui.activity.hotel.HotelHomePageActivity
import com.elsavel.Weddingg.ui.activity.index.AllCategoryActivity
import com.elsavel.Weddingg.ui.activity.index.CouponListActivity
import com.elsavel.Weddingg.ui.activity.index.GlobalSearchActivity
import com.elsavel.Weddingg.ui.activity.index.HotThemeDetailActivity
import com.elsavel.Weddingg.ui.activity.index.InformationGatherActivity
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.index.SearchEngineActivity
import com.elsavel.Weddingg.ui.activity.index.SelectedShopActivity
import com.elsavel.Weddingg.ui.activity.index.WebviewActivity
import com.elsavel.Weddingg.ui.activity.login.LoginOneKeyActivity
import com.elsavel.Weddingg.ui.activity.mall.MallIndexActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicListActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.activity.message.MessageSystemDetailActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCashDeskActivity
import com.elsavel.Weddingg.ui.activity.mine.MineInvitationCardActivity
import com.elsavel.Weddingg.ui.activity.mine.MineToolListActivity
import com.elsavel.Weddingg.ui.activity.shop.AllShopSecondActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopComboIndexActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopFourComboActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopHomePageActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopPrintDetailActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.alibaba.android.arouter.launcher.ARouter
import com.fm.openinstall.OpenInstall
import com.google.gson.Gson
import com.tencent.TouXiang
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zhy.http.okhttp.OkHttpUtils

object GetIntentUtil {

    /**
     * Codes 10000, 101 and 103 are handled here. Any other code is passed, without the context, to
     * the navigating getIntent overload. goodsVersion is only read there, by code 16.
     */
    fun skipRule(type: String, context: Context, id: String?, classId: String?,  goodsVersion: String? = "1") {
        when (type) {
            "10000" -> {
                // Code 10000 navigates nothing itself. It sends queryOfficer(id), and
                // SkipRuleResponse receives the result later. The response is attached before the
                // request starts so the result has a receiver.
                val util = HttpRequestUtil()
                val response = SkipRuleResponse()
                util.setResponse(response)
                util.queryOfficer(id);
            }
            "101" -> {
                (context as (AppCompatActivity)).finish()
                // Code 101 finishes the calling activity, so context must be an AppCompatActivity
                // or the cast above throws. It then shows a short success toast using that same
                // context.
                Toast.makeText(context,"操作成功！", Toast.LENGTH_SHORT).show()
            }
            "103" -> {
                // Code 103 passes id as the chat message, an empty sellerId and service type "2".
                wayToChat("", "2",context, id)
            }
            else -> getIntent(type, id,classId,goodsVersion)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this Intent be started from a non-Activity context. The order is
     * handed to the cash desk under the key "submitOrder".
     */
    fun getCashIntent(context: Context?, submitOrder: SubmitOrder?): Intent {
        val intent = Intent(context, MineCashDeskActivity::class.java)
        intent.putExtra("submitOrder", submitOrder)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * type 1 starts the main screen in a fresh task, and type 2 brings an existing instance
     * forward by clearing the activities above it. Any other type sets no flags. The "index" extra
     * is only added when non-null. For example, getMainIntent(ctx, 2, 3) gives CLEAR_TOP with
     * index 3.
     */
    fun getMainIntent(context: Context?, type: Int,index: Int?): Intent {
        val intent = Intent(context, MainTestActivity::class.java)
        when (type) {
            1 -> {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            2 -> {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
        if (index!=null){
            intent.putExtra("index",index)
        }
        return intent
    }

    /**
     * Only builds and returns an Intent; the caller must start it. Codes handled only by the
     * navigating overload, such as 51 or 60, fall into the else branch here and open the main
     * screen.
     */
    fun getIntent(type: String, context: Context, id: String?, classId: String?): Intent {
        when (type) {
            "1" -> {
                val intent2 = Intent(context, InformationGatherActivity::class.java)
                // NEW_TASK is set for codes 1 and 105 so they can be started from an application
                // context.
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                return intent2
            }
            "2" -> return Intent(context, MessageHomeActivity::class.java)
            "3" -> {
                val intent = Intent(context, SearchEngineActivity::class.java)
                // id does double duty across codes: a search word for 3, a seller id for 15 and
                // 28, a url for 20.
                intent.putExtra("word", id)
                return intent
            }
            "4" -> {
                val intent1 = Intent(context, LoginOneKeyActivity::class.java)
                intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                return intent1
            }
            "14" -> return Intent(context, AllShopSecondActivity::class.java)
            "15" -> return Intent(context, ShopHomePageActivity::class.java).putExtra("sellerId", id)

            "16" -> {
                val intent3 = Intent(context, ShopComboIndexActivity::class.java)
                intent3.putExtra("goodsId", id)
                return intent3
            }

            "17" -> return if (id.isNullOrBlank()) {
                // A null or blank id, for example "" or "  ", opens the full category list. Any
                // other id becomes parentId for the combo screen.
                Intent(context, AllCategoryActivity::class.java)
            } else {
                Intent(context, ShopFourComboActivity::class.java).putExtra("parentId", id)
            }
            "18" -> return Intent(context,CouponListActivity::class.java)
            "20" -> {
                val intent4 = Intent(context, WebviewActivity::class.java)
                intent4.putExtra("url", id)
                return intent4
            }
            "49" -> {
                val intent = Intent(context, MarryTopicListActivity::class.java)
                intent.putExtra("scId", id)
                return intent
            }
            "52" -> return Intent(context, MineToolListActivity::class.java)
            "55" -> return Intent(context, MineInvitationCardActivity::class.java)
            "56" -> return Intent(context, GlobalSearchActivity::class.java)
            "27" -> return Intent(context, SelectedShopActivity::class.java)
            "28" -> return Intent(context, HotelHomePageActivity::class.java).putExtra("bhSellerId", id)
            "43" -> return Intent(context, AllCategoryActivity::class.java)
            "100" -> return Intent(context, HotThemeDetailActivity::class.java).putExtra("classId", classId)
            "102" -> return Intent(context, ShopPrintDetailActivity::class.java).putExtra("soId", id)
            "104" -> return Intent(context, MallIndexActivity::class.java).putExtra("goodsId", id)
            "105" -> {
                val intent5 = Intent(context, MessageSystemDetailActivity::class.java).putExtra("snId", id)
                intent5.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                return intent5
            }
            else -> {
                // Unknown types open the main screen in a fresh task
                val intent7 = Intent(context, MainTestActivity::class.java)
                intent7.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                return intent7
            }
        }
    }

    /**
     * Navigates immediately through ARouter instead of returning an Intent. There is no else
     * branch, so an unknown code does nothing. All values travel as string extras except codes
     * 10001 and 60.
     */
    fun getIntent(type: String, id: String?,classId: String?, goodsVersion: String? = "1") {
        when (type) {
            "1" -> {
                ARouter.getInstance().build("/index/informationGather").navigation()
            }
            "2" -> {
                ARouter.getInstance().build("/message/messageHome").navigation()
            }
            "3" -> {
                ARouter.getInstance().build("/index/searchEngine").withString("word", id).navigation()
            }
            "4" -> {
                ARouter.getInstance().build("/login/OneKey").navigation()
            }
            "14" -> {
                ARouter.getInstance().build("/shop/allShopSecond").navigation()
            }
            "15" -> {
                ARouter.getInstance().build("/shop/homePage").withString("sellerId", id).navigation()
            }
            "16" -> {
                // Both conditions must match. classId "9" with goodsVersion "2" opens the wedding
                // car route. With the default goodsVersion "1", every call opens comboIndex.
                if (classId == "9" && goodsVersion == "2") {
                    ARouter.getInstance().build("/combo/weddingCar").withString("goodsId", id).navigation()
                } else {
                    ARouter.getInstance().build("/shop/comboIndex").withString("goodsId", id).navigation()
                }
            }
            "17" -> {
                // Same rule as the Intent overload: a null or blank id goes to the full category
                // list.
                if (id.isNullOrBlank()) {
                    ARouter.getInstance().build("/index/allCategory").navigation()
                } else {
                    ARouter.getInstance().build("/shop/fourCombo").withString("parentId", id).navigation()
                }
            }
            "18" -> {
                ARouter.getInstance().build("/index/couponList").navigation()
            }
            "20" -> {
                ARouter.getInstance().build("/index/webView").withString("url", id).navigation()
            }
            "49" -> {
                ARouter.getInstance().build("/marry/marryTopicList").withString("scId", id).navigation()
            }
            "51" -> {
                // Code 51 sends id under the key "classId", whereas code 100 sends the classId
                // parameter.
                ARouter.getInstance().build("/shop/itemShopSecond").withString("classId", id).navigation()
            }
            "52" -> {
                ARouter.getInstance().build("/mine/toolList").navigation()
            }
            "55" -> {
                ARouter.getInstance().build("/mine/invitationCard").navigation()
            }
            "56" -> {
                ARouter.getInstance().build("/index/globalSearch").navigation()

            }
            "57" -> {
                ARouter.getInstance().build("/marry/articleList").withString("themeId",id).navigation()
            }
            "58" -> {
                ARouter.getInstance().build("/marry/articleDetail").withString("pid",id).navigation()
            }
            "59" -> {
                ARouter.getInstance().build("/marry/topicDetailA").withString("pid",id).navigation()
            }
            "100005" -> {
                // Code 100005 opens the same web view route as code 20, with id as the url.
                ARouter.getInstance().build("/index/webView").withString("url", id).navigation()

            }
            "100" -> {
                ARouter.getInstance().build("/index/hotTheme").withString("classId", classId).navigation()
            }
            "102" -> {
                ARouter.getInstance().build("/shop/printDetail").withString("soId", id).navigation()
            }

            "27" -> {
                ARouter.getInstance().build("/index/selectedShop").navigation()
            }
            "28" -> {
                ARouter.getInstance().build("/hotel/homePage").withString("bhSellerId", id).navigation()
            }
            "43" -> {
                ARouter.getInstance().build("/index/allCategory").navigation()
            }
            "105" -> {
                ARouter.getInstance().build("/message/systemDetail").withString("snId",id).navigation()
            }
            "106" -> {
                ARouter.getInstance().build("/mine/carTeam").withString("sellerId", id).navigation()
            }
            "104", "44" -> {
                // Codes 104 and 44 share one route.
                ARouter.getInstance().build("/mall/index").withString("goodsId",id).navigation()
            }
            "10001" ->{
                // Here the classId parameter carries the seller id. Both values are packed into
                // one object passed as "shop".
                ARouter.getInstance().build("/shop/appointmentRing").withObject("shop",ShopAppointmentRingDetail(sellerId = classId,id = id)).navigation()
            }
            "60" ->{
                // Code 60 first asks the server through boolActiveOrder("4"). It only navigates
                // inside the callback, once the reply arrives.
                val util = HttpRequestUtil()
                val response = object : HttpRequestUtil.Response {
                    override fun onSuccess(data: Any?) {
                        // The success data is cast without a check, so it must be a
                        // FishActiveOrder.
                        val data1 = data as FishActiveOrder
                        // An order of type "2" opens a fixed web page. Any other type opens the
                        // marketing screen with the whole order object.
                        if (data1.type == "2") {
                            ARouter.getInstance().build("/index/webView").withString("url", "https://www.app-site.example/h5/index.html?id=71").navigation()
                        } else {
                            ARouter.getInstance().build("/index/FishMarketing").withObject("activeOrder",data1).navigation()
                        }
                    }

                    override fun onFailed(message: String?) {
                        // On failure no navigation happens; only the message is shown.
                        ToastUtil.blackToast(message)
                    }
                }

                util.setResponse(response)
                util.boolActiveOrder("4")
            }


        }

    }

    /**
     * A null argument does nothing. The steps run in order: register flag, user, token, then a
     * system count refresh, IM setup, and finally the main screen on tab index 0.
     */
    fun userLogin(userAndToken: UserAndToken?) {
        userAndToken?.also {
            if (it.isRegister == true) {
                //统计注册
                OpenInstall.reportRegister()
                // The register flag is written only when isRegister is true, so a login that is
                // not a registration leaves any earlier value in place.
                MmkvHelper.putObject("user_isRegister", "1")
            }
            MmkvHelper.putObject("user_userInfo", it.user)
            MmkvHelper.putObject("user_token", it.token)
            // This runs after the token is stored.
            HttpUtil.updateSystemCount()
            ToastUtil.blackToast("登录成功")
            // initIM reads username and imId through MmkvHelper.getUserInfo(), so it runs only
            // after the user is written above.
            initIM()
            ARouter.getInstance().build("/index/main").withInt("index", 0).navigation()
        }
    }

    /**
     * Sets fresh default SDK, face and general configs on TUIKit, initialises TUIKit and then the
     * V2TIM SDK with the application context, and logs in with the stored user.
     */
    private fun initIM() {

        val context = App.instance()
        val configs = TUIKit.getConfigs()
        configs.sdkConfig = V2TIMSDKConfig()
        configs.customFaceConfig = CustomFaceConfig()
        configs.generalConfig = GeneralConfig()
        // The same number is passed to both TUIKit.init and initSDK below.
        TUIKit.init(context, 1400408971, configs)
        val config = V2TIMSDKConfig()
        V2TIMManager.getInstance().initSDK(context, 1400408971, config, InitImSdkListener())
        // getUserInfo is called once per field. If no user is stored, null is passed to
        // TUIKit.login.
        val username1 = MmkvHelper.getUserInfo()?.username
        val imId1 = MmkvHelper.getUserInfo()?.imId
        TUIKit.login(username1, imId1, ImLoginCallback())
    }

    /**
     * Sends a POST and returns at once. BaseCallback hands the reply to WayToChatResponse, which
     * also receives message, sellerId and context for the next step.
     */
    fun wayToChat(sellerId: String, serviceType: String,context: Context,message: String? ) {
        val response = WayToChatResponse(message,sellerId,context)
        val call = BaseCallback(context)
        call.setResponse(response)
        // The request body is sellerId, serviceType and the stored user id, serialised to JSON by
        // Gson.
        val queryService = QueryService(sellerId, serviceType, MmkvHelper.getUserId())
        val s = Gson().toJson(queryService)
        // The stored token travels in the "token" header.
        OkHttpUtils.postString()
            .url(RootUrlUtil().queryPlatformCustomerService)
            .content(s)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(call)

    }

    /**
     * type 1 prepares a one-to-one chat and type 2 a group chat; any other type does nothing. In
     * both cases the screen is reached only through the response object, after the request
     * returns.
     */
    fun skipToChat(type:Int,chatInfoId:String,chatName:String?,message: String?,sellerId: String, serviceType: String) {
        val info = ChatInfo()
        when(type){
            1 ->{
                info.id = chatInfoId
                info.chatName = chatName
                info.type = V2TIMConversation.V2TIM_C2C
                // The flag is set before the request is sent.
                TouXiang.showGiftDialog = false
                val util = HttpRequestUtil()
                val response = SkipToChatResponse(message, info)
                util.setResponse(response)
                // SkipToChatResponse receives message and the ChatInfo built above.
                util.imRedisListenMessage(chatInfoId,serviceType)
            }
            2 ->{
                info.id = chatInfoId
                // The group ChatInfo gets no chatName here. The request is keyed by sellerId, not
                // by chatInfoId.
                info.type = V2TIMConversation.V2TIM_GROUP
                val util = HttpRequestUtil()
                val response = SkipToChatInfoResponse(message, info)
                util.setResponse(response)
                util.findUserInfoAndSellerInfo(sellerId)
            }
        }
    }
    /**
     * Has no overrides, so every SDK event keeps the default behaviour of V2TIMSDKListener.
     */
    class InitImSdkListener: V2TIMSDKListener(){

    }
    /**
     * Both callbacks are empty, so the result of TUIKit.login is ignored.
     */
    class ImLoginCallback: IUIKitCallBack{
        override fun onSuccess(data: Any?) {

        }

        override fun onError(module: String?, errCode: Int, errMsg: String?) {
        }

    }

}
