/*
 * Picks a contact by phone number. Pressing the keyboard's search action checks the typed text
 * with StringUtil.checkPhoneNum and, if it passes, posts it to the user lookup endpoint. The reply
 * shows either a placeholder image or a result box with avatar and nickname. Confirming returns
 * the found user's username to the caller under "id" with RESULT_OK and closes the screen.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.jsonPara.MessageChooseMemberPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageChooseMemberActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_choose_member)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
    }

    /**
     * Each search builds a fresh callback, and its response decides which of the two views is
     * visible.
     */
    private fun getUser(word: String) {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type =
                    object : TypeToken<com.elsavel.Weddingg.bean.ResultBean<UserInfo>>() {}.getType()
                val bean =
                    Gson().fromJson<com.elsavel.Weddingg.bean.ResultBean<UserInfo>>(response, type)
                // A reply whose data is null counts as no match: the placeholder shows and the
                // result box hides.
                if (bean.data == null) {
                    findViewById<ImageView>(R.id.defaultImage).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.resultBox).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.defaultImage).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.resultBox).visibility = View.VISIBLE
                    val data = bean.data!!
                    findViewById<SimpleDraweeView>(R.id.userHeadImage).setImageURI(data.imgUrl)
                    findViewById<TextView>(R.id.userName).text = data.nickname
                    // The confirm listener is set again on every successful search, so it always
                    // returns the user from the latest reply.
                    findViewById<Button>(R.id.confirmBt).setOnClickListener {
                        val reIntent = Intent()
                        reIntent.putExtra("id", data.username)
                        setResult(RESULT_OK, reIntent)
                        finish()
                    }
                }
            }

            // A failed request changes nothing on screen, so an earlier result, if any, stays
            // visible and can still be confirmed.
            override fun onFailed(response: RequestResult) {
            }
        })
        val parameter = Gson().toJson(MessageChooseMemberPara(word))
        OkHttpUtils.postString().url(RootUrlUtil().queryInfo).content(parameter)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(callback)
    }

    fun initView() {
        findViewById<TextView>(R.id.title_content).text = "选择联系人"

        findViewById<EditText>(R.id.searchBoxText).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Invalid or empty input shows a toast and sends no request.
                if (!StringUtil.checkPhoneNum(
                        findViewById<EditText>(R.id.searchBoxText).text.toString()
                    )
                ) {
                    android.widget.Toast.makeText(
                        this,
                        "输入为空或手机号码格式有误！",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                } else {
                    getUser(findViewById<EditText>(R.id.searchBoxText).text.toString())
                }
            }
            // Returning false leaves the editor action unconsumed, for search and for every other
            // action.
            false
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    /**
     * Only the back image is registered with this listener, so it is the only id handled.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
        }
    }
}
