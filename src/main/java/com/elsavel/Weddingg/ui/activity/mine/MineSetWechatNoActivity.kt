/*
 * Edits the WeChat id, starting from the stored profile value, and posts it with the user id as a
 * JSON body to updateUser. Only after the server accepts it does the screen request fresh user
 * info, return the id as an OK result and close. A failure only shows the server message and
 * leaves the screen open.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import org.json.JSONObject

/**
 * 设置微信号 (route /mine/setWeChatNo): saves the WeChat id to the user profile (user/updateUser),
 * refreshes the stored user info and returns the id to the caller as the "wechatNo" result extra
 * (the chat screen sends it on, request code 10002).
 */
class MineSetWechatNoActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_set_wechat_no)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.title_content).text = "设置微信号"
        // With no stored user, or no stored id, the field starts empty.
        findViewById<EditText>(R.id.wechatNoInput).setText(MmkvHelper.getUserInfo()?.wechatNo)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btnSave).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnSave -> save()
        }
    }

    private fun save() {
        // The value is trimmed before the blank check, so input of only spaces counts as empty and
        // surrounding spaces are not sent.
        val wechatNo = findViewById<EditText>(R.id.wechatNoInput).text.toString().trim()
        if (wechatNo.isBlank()) {
            ToastUtil.blackToast("请输入微信号")
            return
        }
        val param = JSONObject()
            .put("userId", MmkvHelper.getUserId())
            .put("wechatNo", wechatNo)
            .toString()
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                ToastUtil.blackToast("设置成功")
                // Asks the server for the user info again so the stored profile picks up the new
                // id.
                HttpRequestUtil().queryUserInfo()
                // The result is set before finish so that the calling screen receives wechatNo
                // with RESULT_OK.
                setResult(RESULT_OK, Intent().putExtra("wechatNo", wechatNo))
                finish()
            }

            override fun onFailed(response: RequestResult) {
                ToastUtil.blackToast(response.message)
            }
        })
        // The body is the JSON string built above, and the stored token goes in the token header.
        OkHttpUtils.postString()
            .url(RootUrlUtil().updateUser)
            .content(param)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }
}
