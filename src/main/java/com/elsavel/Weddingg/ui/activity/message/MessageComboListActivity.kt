/*
 * Shows a seller's packages as a paged list that the user picks one item from. The seller id and
 * goods type come from the intent and go into every request, together with the current page
 * number. The first request and pull-to-refresh rebuild the adapter from page 1. Load-more
 * increments the page and passes the new list to the existing adapter. Whether load-more is
 * offered follows the server's hasNextPage flag, and tapping an item returns it under "combo" with
 * RESULT_OK.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.MessageComboPara
import com.elsavel.Weddingg.ui.adapter.ChatComboRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageComboListActivity : SwipeBackActivity() {
    private var mAdapter: ChatComboRcAdapter? = null
    /**
     * This is the page number of the next request. It starts at 1, is reset to 1 on refresh, goes
     * up on load-more and goes back down on a failed request.
     */
    private var pageNum = 1

    private var sellerId: String? = null
    private var goodsMold: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_combo_list)
        ImmersionBar.with(this).transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
    }

    /**
     * With isInit true, a new adapter and click listener replace the current ones; with isInit
     * false, the existing adapter is refreshed, so it must already have been created by an earlier
     * successful initial load.
     */
    private fun getCombo(isInit: Boolean) {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type =
                    object : TypeToken<com.elsavel.Weddingg.bean.ResultBean<ShopHomeComboList>>() {}.getType()
                val bean =
                    Gson().fromJson<com.elsavel.Weddingg.bean.ResultBean<ShopHomeComboList>>(response, type)
                // The non-null assertion throws if a successful reply carries no data.
                val data = bean.data!!
                // Load-more is switched on or off after every reply, so it turns off once the last
                // page arrives.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(data.hasNextPage)
                if (isInit) {
                    mAdapter = ChatComboRcAdapter(data.list)
                    mAdapter!!.setOnItemClickListener(object : ChatComboRcAdapter.OnItemClickListener {
                        override fun onItemClick(combo: ShopHomeCombo) {
                            val intent = Intent()
                            intent.putExtra("combo", combo)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    })
                    findViewById<RecyclerView>(R.id.comboListBox).adapter = mAdapter
                } else {
                    mAdapter!!.refresh(data.list)
                }
            }

            override fun onFailed(response: RequestResult) {
                // This rolls back the increment made by load-more, so the next attempt asks for
                // the same page again. For example, if page 3 fails, pageNum returns to 2 and the
                // next load-more requests 3 again. Page 1 is never decremented.
                if (pageNum > 1) pageNum -= 1
            }
        })
        // The current pageNum and the constant 10 are wrapped with the seller and goods-type
        // filter into a Page and sent as the JSON body.
        val parameter = Gson().toJson(Page(pageNum, 10, MessageComboPara(sellerId, goodsMold)))
        OkHttpUtils.postString().url(RootUrlUtil().querySellerGoodsListUrl).content(parameter)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(callback)
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "选择套餐"
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        sellerId = intent.getStringExtra("sellerId")
        goodsMold = intent.getStringExtra("goodsMold")

        findViewById<RecyclerView>(R.id.comboListBox).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        // The initial load runs only after sellerId and goodsMold have been read, because getCombo
        // puts them in the request.
        getCombo(true)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            pageNum = 1
            getCombo(true)
            // The refresh indicator is closed right after the request is sent, not when the reply
            // arrives.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            pageNum++
            getCombo(false)
            // As with refresh, the load-more indicator is closed right after the request is sent.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        findViewById<EditText>(R.id.searchBox).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keywords = findViewById<EditText>(R.id.searchBox).text.toString()
            }
            // Returning false leaves the editor action for the default handling.
            false
        }
    }

}
