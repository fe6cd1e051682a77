/*
 * Lists the dynamics of one seller below a header showing the seller's logo, name, counts and
 * rating. onCreate runs initData first: it reads sdySellerId from the intent extras and posts a
 * request for the first page of ten dynamics. Only then does initView run, which needs that id for
 * the chat button. An anonymous BaseCallback.Response parses the reply and fills the RecyclerView
 * adapter and the header. A failed request leaves the screen unchanged.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.DynamicListPara
import com.elsavel.Weddingg.bean.shop.ShopDynamicList
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.ShopDynamicRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hedgehog.ratingbar.RatingBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopDynamicListActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Filled in initData from the intent extras and read in initView for the chat button, so
     * initData has to run first.
     */
    private var sdySellerId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_dynamic_list)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initData()
        initView()
    }

    fun initData() {
        val bundle = intent.extras
        sdySellerId = bundle?.getString("sdySellerId")
        // Requests page 1 with ten entries and sdyId null, so the filter is by seller only; only
        // this first page is requested here.
        OkHttpUtils.postString()
            .url(RootUrlUtil().sellerDynamicListUrl)
            .content(
                Gson().toJson(
                    Page(
                        pageNum = 1,
                        pageSize = 10,
                        t = DynamicListPara(sdySellerId = sdySellerId, sdyId = null)
                    )
                )
            )
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(BaseCallback(this).apply {
                this.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        val shopDynamicListPage =
                            Gson().fromJson<ResultBean<ShopDynamicList>>(response, ShopDynamicListTypeToken().type)
                        val shopDynamicList = shopDynamicListPage.data
                        findViewById<RecyclerView>(R.id.itemList).setAdapter(ShopDynamicRcAdapter(shopDynamicList.sellerDynamicList))
                        val seller = shopDynamicList.seller
                        findViewById<SimpleDraweeView>(R.id.shopImage).setImageURI(seller.logoUrl)
                        findViewById<TextView>(R.id.shopName).text = seller.sellerName
                        // Shows sellerCount and collectionCount, each followed by a fixed label,
                        // with spaces between them.
                        findViewById<TextView>(R.id.shopInfoText).text = "${seller.sellerCount}条   ${seller.collectionCount}关注"
                        // Without a rating the bar is left as the layout set it and the score text
                        // shows a fixed placeholder; with a rating of, say, 4.5, the bar is set to
                        // 4.5 and the text reads 4.5.
                        if (seller.sellerEvaluateStar == null) {
                            findViewById<TextView>(R.id.shopScore).text = "暂无评分"
                        } else {
                            findViewById<RatingBar>(R.id.shopStar).setStar(seller.sellerEvaluateStar!!)
                            findViewById<TextView>(R.id.shopScore).text = "${seller.sellerEvaluateStar}"
                        }
                    }

                    override fun onFailed(response: RequestResult) {

                    }

                })
            })
    }

    fun initView() {
        // A grid with one span in vertical orientation lays the dynamics out as a single column.
        findViewById<RecyclerView>(R.id.itemList).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        listOf<View>(
            findViewById(R.id.img_back),
            findViewById(R.id.secondIcon)
        ).forEach { view ->
            view.setOnClickListener(this)
        }

        // Opens a chat with this seller; the listener gets the activity, the fixed value "3" and
        // the seller id read in initData.
        findViewById<LinearLayout>(R.id.btnMessage).setOnClickListener(
            WayToChatOnClickListener(this, "3", sdySellerId!!)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            // Here secondIcon opens the message screen, whereas on the detail screen the same id
            // opens the share dialog.
            R.id.secondIcon -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }
            else -> {}
        }
    }
}
