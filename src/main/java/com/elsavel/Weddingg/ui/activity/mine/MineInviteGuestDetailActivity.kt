/*
 * Shows the orders of one recommended user, whose name, id and head image come from the launching
 * intent. onCreate sets a status bar with dark text, then initData fills the title image and text
 * from the extras and, only when an id is present, requests that user's orders. initView wires the
 * back button, shows the title image and gives the list a single-column vertical layout. The
 * response puts the returned records into that list.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.RecommendOrderPara
import com.elsavel.Weddingg.bean.mine.RecommendUserOrderList
import com.elsavel.Weddingg.ui.adapter.InviteGuestOrderRcAdatper
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineInviteGuestDetailActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_invite_guest_detail)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        initData()
        initView()
    }

    /**
     * Posts the given user id with the saved token to the order-list endpoint and shows the
     * returned records in the list.
     */
    private fun getRecommendUserOrder(userId: String) {
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<RecommendUserOrderList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<RecommendUserOrderList>>(response, type)
                val data = resultBean.data
                findViewById<RecyclerView>(R.id.itemList).adapter = InviteGuestOrderRcAdatper(data.userRecommendListVo)
            }

            override fun onFailed(response: RequestResult) {

            }
        }
        // The passed id goes in the first argument and the second is left empty, the reverse of
        // the main invite screen.
        val json = Gson().toJson(RecommendOrderPara(userId, ""))
        OkHttpUtils.postString().url(RootUrlUtil().recommendUserOrderList)
                .content(json)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
    }

    fun initData() {
        val name = intent.getStringExtra("name")
        val userId = intent.getStringExtra("userId")
        val headImage = intent.getStringExtra("headImage")
        // A null or blank image extra falls back to a fixed resource URI; any other value is used
        // as the image URI as given.
        if (headImage.isNullOrBlank()) {
            findViewById<SimpleDraweeView>(R.id.title_image).setImageURI("res://mipmap/2131624441")
        } else {
            findViewById<SimpleDraweeView>(R.id.title_image).setImageURI(headImage)
        }
        // Only a missing name gets the default title (customer details); an empty string is shown
        // as it is.
        if (name == null) {
            findViewById<TextView>(R.id.title_content).text = "客户详情"
        } else {
            findViewById<TextView>(R.id.title_content).text = name
        }
        // Without an id no request is made and the list stays without an adapter.
        if (userId != null) {
            getRecommendUserOrder(userId)
        }
    }

    fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<SimpleDraweeView>(R.id.title_image).visibility = View.VISIBLE
        // The layout manager is set here, after initData has already started the request, and the
        // adapter is attached only when the response arrives.
        findViewById<RecyclerView>(R.id.itemList).layoutManager = GridLayoutManager(this@MineInviteGuestDetailActivity, 1, 1, false)
    }
}
