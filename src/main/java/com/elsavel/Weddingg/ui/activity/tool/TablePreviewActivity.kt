/*
 * Shows a seat table list loaded from the server in a single-column RecyclerView, lets the user
 * filter it by search text, and offers sharing or saving the list as an image. onCreate styles the
 * status bar and calls initView, which wires the listeners and starts the first load through
 * initData. The search key on searchBox runs searchData. Both loaders post JSON to the same
 * weddingSeatsList URL with the stored token header and parse a ResultBean of ToolTable items.
 * They share mAdapter: initData always replaces it, while searchData reuses it once it exists.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SeatInfoPara
import com.elsavel.Weddingg.bean.jsonPara.SeatListPara
import com.elsavel.Weddingg.bean.tool.ToolTable
import com.elsavel.Weddingg.ui.adapter.TablePreviewRcAdapter
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.FileUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ShareAndDownDialog
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_table_preview.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class TablePreviewActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Null until the first successful response, which is why searchData checks it before calling
     * setData.
     */
    private var mAdapter: TablePreviewRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table_preview)
        // Transparent status bar with dark icons, with the layout kept from drawing full screen
        // behind it.
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    /**
     * Loads the unfiltered list by posting a Page built from 1, 100 and a SeatInfoPara; the result
     * only appears once the callback runs.
     */
    private fun initData() {
        val callback: BaseCallback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val GSON = Gson()
                val typeToken = object : TypeToken<ResultBean<ArrayList<ToolTable>>>() {}.type
                val data = GSON.fromJson<ResultBean<ArrayList<ToolTable>>>(response, typeToken)
                // Builds a new adapter on every success instead of calling setData, so any list
                // already shown is replaced along with its adapter.
                mAdapter = TablePreviewRcAdapter(data.data)
                recyclerViewBox.adapter = mAdapter
            }

            // Failures are ignored, so the RecyclerView keeps whatever it showed before.
            override fun onFailed(response: RequestResult) {
            }
        })

        val postString = Gson().toJson(Page(1, 100, SeatInfoPara("")))
        OkHttpUtils.postString().url(RootUrlUtil().weddingSeatsList).content(postString)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build().execute(callback)
    }

    /**
     * Posts a SeatListPara holding the current search text to the same URL that initData uses.
     */
    private fun searchData(){
        val callback: BaseCallback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val GSON = Gson()
                val typeToken = object : TypeToken<ResultBean<ArrayList<ToolTable>>>() {}.type
                val data = GSON.fromJson<ResultBean<ArrayList<ToolTable>>>(response, typeToken)


                // If this response arrives before initData's, there is no adapter yet, so one is
                // created; otherwise the existing adapter receives the new rows.
                if (mAdapter==null) {
                    mAdapter = TablePreviewRcAdapter(data.data)
                    recyclerViewBox.adapter = mAdapter
                }else{
                    mAdapter!!.setData(data.data)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        })
        // The text is read when the search key is pressed, not as the user types.
        val postString = Gson().toJson(SeatListPara(searchBox.text.toString()))
        OkHttpUtils.postString().url(RootUrlUtil().weddingSeatsList).content(postString)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build().execute(callback)
    }

    private fun initView() {
        title_content.text = "预览"
        userNameBox.text = "${MmkvHelper.getUserInfo()?.nickname}的婚礼"
        thirdIcon.setImageResource(R.mipmap.three_point)
        // A span count of 1 gives one item per row in a vertical list.
        recyclerViewBox.layoutManager = GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false)

        initData()

        // Only IME_ACTION_SEARCH starts a search, and returning false leaves the editor action
        // unconsumed.
        searchBox.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchData()
            }
            false
        }

        img_back.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back icon simply closes this screen.
            R.id.img_back -> {
                finish()
            }

            R.id.thirdIcon -> {
                // A new dialog is created on every tap of the three-point icon.
                val shareAndDownDialog = ShareAndDownDialog(this)
                shareAndDownDialog.setOnItemClickListener(object : ShareAndDownDialog.OnItemClickListener {
                    override fun onShareClick() {
                        val nickname: String? = MmkvHelper.getUserInfo()?.nickname
                        var format: String?
                        format = String.format(RootUrlUtil().h5ShareSeat, MmkvHelper.getUserInfo()?.username, nickname)
                        // The nickname is used in both the share title and the link template.
                        ShareDialog(this@TablePreviewActivity, ShareItem("${nickname}婚宴席位表",
                            "已为您安排好席位，请查看您的席位表，欢迎您的到来", "https://assets.example/img/Y2024090974392.jpg", format!!)).show()
                    }

                    override fun onDownClick() {
                        // Save the seat list as an image, asking for storage permission first if needed
                        val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
                        // Without storage permission, a QuanXianDialog explains why it is needed,
                        // and the system request through Acp only runs after the user acts on that
                        // dialog.
                        if (!PermissionUtils.checkPermissions(baseContext, permission)) {
                            val quanXianDialog = QuanXianDialog().newInstance("申请存储权限，主要是为了保存下载文件！")
                            quanXianDialog.setDialogItemListener {
                                Acp.getInstance(baseContext).request(
                                    AcpOptions.Builder().setPermissions(permission).build(),
                                    object : AcpListener {
                                        override fun onGranted() {
                                            // Renders recyclerViewBox into a bitmap; if conversion
                                            // returns null, nothing is saved.
                                            val viewToBitmap = FileUtil.convertViewToBitmap(recyclerViewBox)
                                            viewToBitmap?.let {
                                                FileUtil.saveToSystemGallery(this@TablePreviewActivity, viewToBitmap)
                                            }
                                        }

                                        // A denied permission is silently ignored, so no image is
                                        // saved.
                                        override fun onDenied(permissions: MutableList<String>) {}
                                    })
                            }.show(supportFragmentManager, "123")
                        }else{
                            // Same capture and save path as onGranted, used when the permission is
                            // already held.
                            val viewToBitmap = FileUtil.convertViewToBitmap(recyclerViewBox)
                            viewToBitmap?.let {
                                FileUtil.saveToSystemGallery(this@TablePreviewActivity, viewToBitmap)
                            }
                        }
                    }
                })
                shareAndDownDialog.show()
            }
        }
    }
}
