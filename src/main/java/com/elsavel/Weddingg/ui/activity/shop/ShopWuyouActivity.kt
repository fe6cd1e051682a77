/*
 * Shows the worry-free service labels of one seller in a single-column list. onCreate sets the
 * layout and status bar, then initView wires the back button and title. It reads the sellerId
 * extra and, if the extra is present, posts it with the saved token. A successful response is
 * parsed into a label list that fills the RecyclerView. A failed response shows its message. A
 * missing or blank sellerId sends no request and leaves the list empty.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.elsavel.Weddingg.ui.adapter.WuyouLabelRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopWuyouActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_wuyou)
        // Makes the status bar transparent with dark icons so it stays readable over the light
        // page.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_content).text = "无忧选服务"
        findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
        val sellerId = intent.getStringExtra("sellerId")
        // No request is made for a null or blank id, so the server never gets an empty sellerId.
        if (!sellerId.isNullOrBlank()) {
            OkHttpUtils
                .postString()
                .url(RootUrlUtil().querySellerWorryFreeLabel)
                .content("{\"sellerId\": \"${sellerId}\"}")
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(BaseCallback(this).apply {
                    response = object : BaseCallback.Response {
                        override fun onSuccess(response: String?) {
                            // The TypeToken keeps the List<WorryFreeLabel> element type, which
                            // Gson needs to build typed labels rather than maps.
                            val list = Gson().fromJson<ResultBean<List<WorryFreeLabel>>>(
                                response,
                                WorryFreeLabelTypeToken().type
                            ).data
                            findViewById<RecyclerView>(R.id.itemList).run {
                                // A grid with one span places one label per row.
                                layoutManager = GridLayoutManager(baseContext, 1, RecyclerView.VERTICAL, false)
                                adapter = WuyouLabelRcAdapter(list)
                            }
                        }
                        override fun onFailed(response: RequestResult) {
                            Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        }
    }
}
