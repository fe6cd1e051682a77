/*
 * Builds a report screen from two text fields, a description and a contact. Tapping the send label
 * checks that both fields are filled in, then posts them with the stored user id and token as
 * JSON. The request is asynchronous: on success the screen shows a toast and closes, and on
 * failure it shows a toast and stays open with the input kept.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.activity.BaseActivity2
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.JuBao
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.StringUtils
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_me_feedback.*

/**
 * 我的反馈
 */
class MeFeedbackActivity : BaseActivity2() {
    override fun getLayoutId(): Int {
        return R.layout.activity_me_feedback
    }

    override fun initView() {
        // The title and the right-hand label are set in code, so the right-hand label acts as the
        // send button.
        title_content.text = "举报"
        right_title.text = "发送"
    }

    override fun onClick() {
        title_back.setOnClickListener {
            finish()
        }

        right_title.setOnClickListener {
            // The description is checked before the contact, so when both are empty only the
            // description prompt shows.
            if (StringUtils.isEmpty(tv_Problem_description.text.toString())){
                ToastUtil.newToast(this,"请输入问题描述")
            } else if (StringUtils.isEmpty(tv_qqwechat.text.toString())){
                ToastUtil.newToast(this,"请输入您的联系方式")
            }else{
                val callback = BaseCallback(this)
                callback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        ToastUtil.newToast(this@MeFeedbackActivity, "举报成功")
                        // The screen closes only on success, so after a failure the user can send
                        // again without retyping.
                        finish()
                    }

                    override fun onFailed(response: RequestResult) {
                        ToastUtil.newToast(this@MeFeedbackActivity, "举报失败")
                    }
                })
                // The arguments go in the order contact, description, user id, matching the
                // positions in JuBao's constructor.
                val parameter = Gson().toJson(
                    JuBao(tv_qqwechat.text.toString(), tv_Problem_description.text.toString(), MmkvHelper.getUserId())
                )
                OkHttpUtils.postString().url(RootUrlUtil().queryPlatformCustomerService).content(parameter)
                    .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
                    .build().execute(callback)
            }
        }
    }
}
