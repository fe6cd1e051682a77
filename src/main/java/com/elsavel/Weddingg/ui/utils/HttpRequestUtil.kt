/*
 * Sends the app's backend requests and hands their results to one listener. Each method builds a
 * parameter object, turns it into JSON with Gson and passes it to post, which sends it through
 * OkHttpUtils. post adds the stored "token" header only when asked. Most success handlers parse
 * the body into ResultBean with a type token and give the typed data to mResponse, while failures
 * pass on the RequestResult message. Because mResponse is a single shared field, call setResponse
 * before a request. A later setResponse also takes over the results of requests still in flight.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.util.Log
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.elsavel.Weddingg.bean.index.FishActiveOrder
import com.elsavel.Weddingg.bean.json.HomeIndexPara
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.ClearFootPara
import com.elsavel.Weddingg.bean.jsonPara.InsertSubscribePara
import com.elsavel.Weddingg.bean.jsonPara.NewLoginPara
import com.elsavel.Weddingg.bean.jsonPara.PayEndOrderPara
import com.elsavel.Weddingg.bean.jsonPara.QueryFootprintPara
import com.elsavel.Weddingg.bean.jsonPara.QueryService
import com.elsavel.Weddingg.bean.jsonPara.SendSmsPara
import com.elsavel.Weddingg.bean.jsonPara.UpdatePasswordPara
import com.elsavel.Weddingg.bean.jsonPara.UpdateUserPara
import com.elsavel.Weddingg.bean.message.MessageGift
import com.elsavel.Weddingg.bean.mine.CustomerService
import com.elsavel.Weddingg.bean.mine.GetRecommender
import com.elsavel.Weddingg.bean.mine.QueryOfficerPara
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.utils.MmkvHelper
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 全是一些业务工具方法
 */
class HttpRequestUtil {

    /**
     * Listener shared by every request from this instance. When it is null, most results are
     * dropped, but insertSellerCustomerData falls back to local handling instead.
     */
    private var mResponse: Response? = null

    /**
     * Handlers read mResponse when the reply arrives, not when the request is made. So a listener
     * set after a call still gets that call's result.
     */
    fun setResponse(response: Response){
        mResponse = response
    }

    /**
     * What onSuccess receives depends on the method: a raw body string, a parsed bean, a list, a
     * whole ResultBean, or an empty string.
     */
    interface Response {
        fun onSuccess(data: Any?)
        fun onFailed(message:String?)
    }

    //获取基础参数
    fun getCommonParam(){
        // Handling lives in CommonParamResponse, so mResponse is never notified for this request.
        val callBack = BaseCallback(App.instance())
        callBack.setResponse(CommonParamResponse())
        // Sends an empty JSON object as the body, without the token header.
        post(RootUrlUtil().getCommonParam, "{}", false, App.instance(), callBack)
    }

    //查询用户信息
    fun queryUserInfo(){
        val callBack = BaseCallback(App.instance())
        // Like getCommonParam, the result goes to QueryUserInfoResponse instead of mResponse.
        callBack.setResponse(QueryUserInfoResponse())
        val obj = RequestBodyPara(MmkvHelper.userId)
        // The body carries only the current userId, and the token header is added.
        post(RootUrlUtil().queryUserInfo, Gson().toJson(obj), true, App.instance(), callBack)
    }



    //发送验证码
    fun sendCode(phoneNum: String, type: String, context: Context){
        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // Passes on the raw response body without parsing it.
                mResponse?.let { mResponse?.onSuccess(response!!) }
            }
            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })

        val bodyPara = SendSmsPara(phoneNum, type)
        val body = Gson().toJson(bodyPara)
        post(RootUrlUtil().sendRegistSmsCode, body, false, context, baseCallback)
    }


    //查询是否选中活动订单
    fun boolActiveOrder(type: String) {
        val baseCallback = BaseCallback(App.instance())
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The FishActiveOrderType token makes Gson build a FishActiveOrder for data, and
                // the nullable cast yields null when data is missing.
                val bean: FishActiveOrder? = Gson().fromJson<ResultBean<*>>(response, FishActiveOrderType().type).data as FishActiveOrder?
                mResponse?.let { mResponse?.onSuccess(bean) }
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })
        // type is given as a named argument, so the other RequestBodyPara fields keep their
        // defaults.
        val paraBody = RequestBodyPara(MmkvHelper.userId, type = type)
        val body = Gson().toJson(paraBody)
        post(RootUrlUtil().boolActiveOrder, body, false, App.instance(), baseCallback)
    }


    //调用接口获取申请回调
    fun payEndOrder(cox: Context, orderId: String, type: Int, afterPaySkip: Int = AfterPaySkip.OrderList.code ) {
        // The result is handled by PayEndOrderResponse, which is given afterPaySkip and cox.
        // mResponse is not used here.
        val baseCallback = BaseCallback(cox)

        // type 1 selects getEndSetMealOrder, and any other value, such as 0 or 2, selects
        // getSetMealOrder.
        val url = if (type == 1) {
            RootUrlUtil().getEndSetMealOrder
        } else {
            RootUrlUtil().getSetMealOrder
        }

        // For type 1 the body comes from PayEndOrderPara with a fixed "2". Otherwise the JSON is
        // built by hand with only orderId, so orderId "A1" gives {"orderId":"A1"}.
        val body = if (type == 1) {
            Gson().toJson(PayEndOrderPara(orderId, "2"))
        } else {
            "{\"orderId\":\"$orderId\"}"
        }

        baseCallback.setResponse(
            PayEndOrderResponse(afterPaySkip, cox))

        post(url, body, true, cox, baseCallback)
    }










    //修改密码
    fun changePassword(phoneNum: String, code: String, password: String, passwordAgain: String, context: Context){
        var baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // A null body is turned into "", so the listener always gets a string.
                mResponse?.let {mResponse?.onSuccess(response ?: "")}
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })
        val bodyPara = UpdatePasswordPara(phoneNum, code, password, passwordAgain)
        val body = Gson().toJson(bodyPara)
        // Sent without the token header, unlike updateUser.
        post(RootUrlUtil().updatePassword, body, false, context, baseCallback)
    }

    //更新用户信息
    fun updateUser(marryTime: String?, sex: String?, imgUrl: String?, context: Context){
        // Any of marryTime, sex or imgUrl may be null. Gson leaves null fields out by default, so
        // only the non-null fields are sent.
        val bodyPara = UpdateUserPara(MmkvHelper.userId, marryTime, sex, imgUrl)
        val body = Gson().toJson(bodyPara)
        var baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                mResponse?.let {mResponse?.onSuccess(response ?: "")}
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })
        post(RootUrlUtil().updateUser, body, true, context, baseCallback)
    }


    //查询客服id
    fun queryServiceId(sellerId: String, serviceType: String){
        val bodyData = QueryService(sellerId, serviceType, MmkvHelper.userId)
        val body = Gson().toJson(bodyData)
        // serviceType "3" asks the seller's service endpoint, and any other string, such as "1",
        // asks the platform customer service endpoint.
        val url = if (serviceType == "3"){
            RootUrlUtil().querySellerService
        } else {
            RootUrlUtil().queryPlatformCustomerService
        }
        var baseCallback = BaseCallback(App.instance())
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val bean = Gson().fromJson<ResultBean<*>>(response, CustomerServiceType().type)
                // data is cast to a nullable CustomerService, so a reply without data gives the
                // listener null.
                val data = bean.data as CustomerService?
                mResponse?.let {mResponse?.onSuccess(data)}
            }

            override fun onFailed(response: RequestResult) {
                // A failure only shows an error tip dialog, so the listener's onFailed is never
                // called for this request.
                TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
            }
        })
        post(url, body, true, App.instance(), baseCallback)
    }





    //基础post
    fun post(url: String, param: String, hasToken: Boolean, context: Context, callBack: BaseCallback?){

        if (hasToken) {
            OkHttpUtils
                .postString()
                .url(url)
                .content(param)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callBack);
        } else {
            OkHttpUtils
                .postString()
                .url(url)
                .content(param)
                .mediaType(CommonParaUtil.mediaType)
                .build()
                .execute(callBack);
        }
    }



    /**
     * 查询首页数据
     */

    fun queryIndexAllUrl(context: Context) {
        // City name and id are read from SharedPreferUtil under the keys "cityName" and "cityId",
        // and both go into the request body.
        val cityName = SharedPreferUtil.getDateString(context, "cityName")
        val cityId = SharedPreferUtil.getDateString(context, "cityId")

        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // Gives the listener the whole ResultBean, not only data. Before that, data's
                // cityId is overwritten with the cityId read when the request was made.
                mResponse?.let { mResponse?.onSuccess(
                    Gson().fromJson<ResultBean<*>>(response, SysHomeIndexResultType().type).apply {
                        (data as SysHomeIndex).cityId = cityId
                    }
                ) }
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let { mResponse?.onFailed(response.message) }
            }
        })
        val bodyPara = HomeIndexPara(cityName, cityId)
        val body = Gson().toJson(bodyPara)
        post(RootUrlUtil().queryIndexAllUrl, body, false, context, baseCallback)
    }


    /**
     * 用户足迹列表
     */
    fun userBrowsingFootprintsList(
        context: Context, pageNum: Int, footType: String) {

        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // Parsing is skipped entirely when no listener is set.
                mResponse?.let {
                    val bean = Gson().fromJson<ResultBean<*>>(response, FootprintListType().type)
                    // data comes through as an untyped list, and its element type is set by
                    // FootprintListType.
                    val data = bean.data as java.util.ArrayList<*>?
                    mResponse?.let { mResponse?.onSuccess(data) }
                }
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })

        // Page size is fixed at 1000, so pageNum 1 asks for the first 1000 entries. The current
        // time in milliseconds goes into QueryFootprintPara as a string.
        val bodyPara = Page(pageNum, 1000, QueryFootprintPara(footType, System.currentTimeMillis().toString(), MmkvHelper.userId))
        val body = Gson().toJson(bodyPara)
        post(RootUrlUtil().userBrowsingFootprintsList, body, true, context, baseCallback)

    }

    // 删除用户足迹
    fun deleteUserBrowsingFoot(context: Context, footType: String) {

        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                mResponse?.let {mResponse?.onSuccess(response ?: "")}
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })

        // Deletes the current user's footprints of the given footType, and the token header is
        // sent.
        val bodyPara = ClearFootPara(
            MmkvHelper.userId,
            footType)
        val body = Gson().toJson(bodyPara)
        post(RootUrlUtil().deleteUserBrowsingFoot, body, true, context, baseCallback)
    }

    fun insertSellerCustomerData(userTime: String, sellerId: String?, userName: String, userPhone: String) {
        val bodyPara = InsertSubscribePara(userTime, sellerId,
            MmkvHelper.userId, userName, userPhone)
        val body = Gson().toJson(bodyPara)
        val baseCallback = BaseCallback(App.instance())
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // With a listener set, it gets "". Without one, the stored seller id is cleared
                // and a "预约成功" toast is shown.
                if (mResponse != null) {
                    mResponse?.onSuccess("")
                } else {
                    SharedPreferUtil.clearSellerId(App.instance())
                    ToastUtil.blackToast("预约成功")
                }
            }

            override fun onFailed(response: RequestResult) {
                // A failure only shows an error dialog, whether or not a listener is set.
                TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
            }
        })
        post(RootUrlUtil().insertSellerCustomerData, body, true, App.instance(), baseCallback)
    }

    fun imRedisListenMessage(customerServiceId: String, serviceType: String) {
        val cIMApiCallback = BaseCallback(App.instance())
        cIMApiCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The reply is parsed as a QueryService, using the same bean type that builds
                // queryServiceId's request.
                val customerServiceParameter = Gson().fromJson<ResultBean<*>>(response, QueryServiceType().type)
                val customerServiceParameter1 = customerServiceParameter.data as QueryService?
                if (customerServiceParameter1!=null && customerServiceParameter1.serviceType!=null){
                    mResponse?.let {mResponse?.onSuccess(customerServiceParameter1.serviceType)}
                }else{
                    mResponse?.let {mResponse?.onSuccess("")}
                }
            }

            override fun onFailed(response: RequestResult) {
                Log.e(">>>>>>>>>>","onFailed: ${response}")
            }
        })
        val bean = RequestBodyPara(MmkvHelper.userId, customerServiceId = customerServiceId, serviceType = serviceType)
        var body = Gson().toJson(bean)
        post(RootUrlUtil().imRedisListenMessage, body, true, App.instance(), cIMApiCallback)
    }

    fun findUserInfoAndSellerInfo(sellerId: String) {

        val baseCallback = BaseCallback(App.instance())
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The nullable cast gives the listener null when the reply has no data.
                val messageGift = Gson().fromJson<ResultBean<*>>(response, MessageGiftType().type).data as MessageGift?
                mResponse?.let {mResponse?.onSuccess(messageGift)}
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })
        // serviceType is fixed at "3", the same value queryServiceId uses to pick the seller
        // endpoint.
        val bean = RequestBodyPara(MmkvHelper.userId, serviceType = "3", sellerId = sellerId)
        val body = Gson().toJson(bean)
        post(RootUrlUtil().findUserInfoAndSellerInfo, body, false, App.instance(), baseCallback)
    }

    /**退出登录*/

    fun appLogout(message: String?) {
        // Removes the stored user info and token first, so requests that need the token carry no
        // valid one afterwards. It then logs out of the IM SDK with no callback, shows the message
        // and calls skipRule with "4".
        MmkvHelper.deleteObject("user_userInfo", "user_token")
        V2TIMManager.getInstance().logout(null)
        ToastUtils.showShort(message)
        GetIntentUtil.skipRule("4", App.instance(), "", "")
    }

    fun queryOfficer(id: String?) {
        // id may be null, and it is sent together with the current userId.
        val body = QueryOfficerPara(id, MmkvHelper.userId)
        val json = Gson().toJson(body)
        val baseCallback = BaseCallback(App.instance())
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val et = Gson().fromJson<ResultBean<*>>(response, GetRecommenderType().type).data as GetRecommender?
                mResponse?.let {mResponse?.onSuccess(et)}
            }

            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })
        post(RootUrlUtil().queryOfficer, json, true, App.instance(), baseCallback)
    }
    /**
     * 用户登录
     */
    fun userLogin(phone: String, password: String?, code: String?, context: Context) {
        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val bean = Gson().fromJson<ResultBean<*>>(response, UserAndTokenType().type)
                // Cast without a null check: data must be a UserAndToken, and the whole bean goes
                // to the listener.
                val userBean = bean.data as UserAndToken
                val hasRegist = userBean.isRegister
                mResponse?.let {mResponse?.onSuccess(userBean)}
            }
            override fun onFailed(response: RequestResult) {
                mResponse?.let {mResponse?.onFailed(response.message)}
            }
        })
        // Login type is fixed at "4". Either password or code may be null. The last field is the
        // string stored in the default MMKV under "data_myCode", or null if it is not stored.
        val pageBean = NewLoginPara("4", phone, password, code, MMKV.defaultMMKV()?.decodeString("data_myCode"))
        val json = Gson().toJson(pageBean)
        // Sent without the token header.
        post(RootUrlUtil().loginNew, json, false, context, baseCallback)
    }

}
