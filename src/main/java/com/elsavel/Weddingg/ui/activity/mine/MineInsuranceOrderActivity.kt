/*
 * Shows the signed-in user's insurance policy as an image, fetched from the server when the screen
 * opens. initData posts the user id as JSON with the stored token and parses the reply as a
 * ResultBean of InsuranceOrder. If no policy URL comes back it shows a placeholder; otherwise it
 * wraps the URL in HTML and has RichText load it into insuranceImage. initEvent wires the back
 * button and a chat button.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.mine.InsuranceOrder
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_mine_insurance_order.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineInsuranceOrderActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_insurance_order)
        val barConfig = ImmersionBar.with(this)
        barConfig.transparentStatusBar()
        barConfig.fullScreen(false)
        barConfig.statusBarDarkFont(true)
        barConfig.init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        title_content.text = "我的保单"
    }

    private fun initData() {

        val baseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // TypeToken keeps the generic InsuranceOrder parameter at runtime, so Gson fills
                // data with that type instead of a map.
                val type = object : TypeToken<ResultBean<InsuranceOrder>>(){}.type
                val insuranceOrder = Gson().fromJson<ResultBean<InsuranceOrder>>(response, type).data
                val url = insuranceOrder.insuranceUrl
                // A null, empty or whitespace URL all count as no policy: only the placeholder is
                // made visible, and insuranceImage keeps its layout visibility.
                if (url.isNullOrBlank()) {
                    noImage.visibility = View.VISIBLE
                } else {
                    insuranceImage.visibility = View.VISIBLE
                    // StringUtil.toHtml turns the one-item URL list into HTML for RichText, which
                    // renders it stretched with fit_xy to fill the view.
                    RichText.fromHtml(StringUtil.toHtml(arrayListOf(insuranceOrder.insuranceUrl)))
                        .scaleType(ImageHolder.ScaleType.fit_xy)
                        .into(insuranceImage)
                }
            }
            override fun onFailed(response: RequestResult) {
            }
        })
        val userId = MmkvHelper.getUserId()
        val baseUrl = RootUrlUtil().findUserInsurance
        // The request body is only the user id wrapped in UserId, read from MmkvHelper just before
        // sending.
        val jsonStr = Gson().toJson(UserId(userId))
        val post = OkHttpUtils.postString().url(baseUrl).content(jsonStr)
        val requestBuild =
            post.mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken()).build()
        requestBuild.execute(baseCallback)
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        val wayToChatOnClickListener = WayToChatOnClickListener(this, "2", "")
        btnChat.setOnClickListener(wayToChatOnClickListener)
    }

    /**
     * Handles only the back button; the chat button has its own listener set in initEvent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }
}
