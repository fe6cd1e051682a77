/*
 * Manages the user's saved addresses: it shows them through MineAddressRcAdapter, or shows a
 * placeholder image when the server returns none. initView runs once to set the title, the layout
 * manager and the add button, while initData fetches the list. initData is called in onCreate and
 * again in onResume, so the list is requested twice on first launch and again whenever the screen
 * returns to view, for example after the add form closes.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.MineAddress
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.ui.adapter.MineAddressRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_address_manage.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineAddressManageActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_address_manage)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    fun initData() {
        BaseCallback(this).apply {
            response = object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val resultType =
                        object : TypeToken<ResultBean<ArrayList<MineAddress>>>() {
                        }.type
                    val item = Gson().fromJson<ResultBean<ArrayList<MineAddress>>>(
                        response,
                        resultType
                    )
                    val data = item.data

                    // A null or empty list only shows the placeholder; any adapter already set is
                    // left in place.
                    if (data == null || data.isEmpty()) {
                        defaultImage.visibility = View.VISIBLE
                    } else {
                        // Each non-empty response gets a new adapter instead of an update to the
                        // old one.
                        addressList.adapter = MineAddressRcAdapter(data)
                        defaultImage.visibility = View.GONE
                    }

                }

                override fun onFailed(response: RequestResult) {
                }
            }
        }.also {
            // This uses the same endpoint, query string and empty JSON body as the address list
            // screen.
            val intentUrl = RootUrlUtil().userAddressList + "?userId=${MmkvHelper.userId}"
            OkHttpUtils.postString()
                .url(intentUrl)
                .content("{}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(it)
        }
    }

    fun initView() {
        title_content.text = "地址管理"
        img_back.setOnClickListener { finish() }

        // The layout manager is set once here, before any data arrives; initData only replaces the
        // adapter.
        addressList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        addAddress.setOnClickListener {
            var intent = Intent(this, MineAddressActivity::class.java).apply {
                putExtra("type", 0)
            }
            // No result is requested; the list is refreshed by the initData call in onResume when
            // this screen comes back.
            startActivity(intent)

        }

    }

}
