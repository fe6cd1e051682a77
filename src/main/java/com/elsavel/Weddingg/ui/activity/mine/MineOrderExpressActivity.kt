/*
 * Shows the delivery tracking for one order, identified by the uodId extra in the launching
 * intent. getExpress posts that id as JSON to the getExpresss endpoint. On success it fills the
 * carrier logo, carrier name and tracking number, and sets a fresh adapter listing the tracking
 * steps. Pull-to-refresh runs the same request again, and a failed request leaves the last shown
 * data in place.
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
import com.elsavel.Weddingg.bean.jsonPara.ExpressPara
import com.elsavel.Weddingg.bean.mine.ExpressResult
import com.elsavel.Weddingg.ui.adapter.ExpressItemRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Implements View.OnClickListener itself; only the back image is registered, and clicking it
 * closes the screen.
 */
class MineOrderExpressActivity : SwipeBackActivity(), View.OnClickListener {

    /***********************************************************
     *                  Start:  系统生命周期回调函数
     *************************************************************/


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_order_express)

        ImmersionBar.with(this).run {
            transparentStatusBar()//透明状态栏
            fullScreen(false)
            statusBarDarkFont(true)//状态栏颜色
            init()
        }
        initView()
    }


    /***********************************************************
     *                  Start:  私有函数
     *************************************************************/

    /**
     * 获取物流信息
     */
    private fun getExpress() {
        // Creates a new callback on every call, so each refresh has its own response handler bound
        // to this activity.
        val mbaseCallback = BaseCallback(this)
        mbaseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val resultBeanType = object : TypeToken<ResultBean<ExpressResult>>() {}.type
                var resultBean = Gson().fromJson<ResultBean<ExpressResult>>(response, resultBeanType)
                // The data and result fields are read without null checks, so a response that
                // lacks them throws here.
                val expressInfo = resultBean.data.result;
                findViewById<SimpleDraweeView>(R.id.expressImage).setImageURI(expressInfo.logo);
                findViewById<TextView>(R.id.expressName).text = expressInfo.typename;
                findViewById<TextView>(R.id.expressNo).text = "运单号：" + expressInfo.number;
                //物流明细列表
                findViewById<RecyclerView>(R.id.expressListBox).adapter =
                    ExpressItemRcAdapter(expressInfo.list)
            }

            // Failures are ignored, so the views keep the previous result or the layout defaults.
            override fun onFailed(response: RequestResult) {
            }
        }
        //异步请求
        OkHttpUtils.postString()
            .url(RootUrlUtil().getExpresss)
            .content(Gson().toJson(ExpressPara(uodId)))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(mbaseCallback)
    }

    /**
     * Set from the intent in initView before the first getExpress; it stays null when the extra is
     * missing.
     */
    private var uodId: String? = null;
    private fun initView() {
        //获取订单ID
        uodId = intent.getStringExtra("uodId");
        findViewById<TextView>(R.id.title_content).text = "物流信息";
        // A GridLayoutManager with a span count of 1 lays the tracking steps out as a single
        // vertical column.
        findViewById<RecyclerView>(R.id.expressListBox).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        //获取物流信息
        getExpress();
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            setOnRefreshListener {
                //刷新物流信息
                getExpress();
                //完成刷新
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh();
            }
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> { //点击返回键
                finish()
            }
        }
    }
}
