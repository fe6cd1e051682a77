/*
 * Manages the user's wedding tables. getTableList loads them into the adapter. The add dialog
 * passes a name to addTable, and a successful add reloads the list. A tapped row opens
 * TableSettleActivity for a result; a RESULT_OK under REQUEST_SETTLE triggers another reload, so
 * the list is refreshed after each change made there.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SeatInfoPara
import com.elsavel.Weddingg.bean.tool.ToolTable
import com.elsavel.Weddingg.ui.adapter.tool.TableRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ToolAddTableDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import org.json.JSONObject

/**
 * 座位安排: the user's wedding tables (userWeddingSeats/weddingSeatsList). "添加桌位" names and
 * adds a table; a table opens TableSettleActivity (its guests), whose saved or deleted result
 * reloads the list; "预览" opens TablePreviewActivity.
 */
class TableIndexActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * The adapter is built over this same list, and click handling reads tables from it by
     * position.
     */
    private val tableList = arrayListOf<ToolTable>()
    private val mAdapter = TableRcAdapter(tableList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table_index)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.title_content).text = "座位安排"
        findViewById<TextView>(R.id.right_title).text = "预览"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewBox)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : TableRcAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A position outside the list is ignored instead of throwing.
                val table = tableList.getOrNull(position) ?: return
                // The table's wsId and its row are passed on, and the request code lets
                // onActivityResult recognise this result.
                startActivityForResult(
                    Intent(this@TableIndexActivity, TableSettleActivity::class.java)
                        .putExtra("wsId", table.wsId)
                        .putExtra("position", position),
                    REQUEST_SETTLE
                )
            }
        })
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.right_title).setOnClickListener(this)
        findViewById<Button>(R.id.btnAddTable).setOnClickListener(this)
        getTableList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the settle screen reloads; backing out with any other result
        // keeps the current list.
        if (requestCode == REQUEST_SETTLE && resultCode == RESULT_OK) {
            getTableList()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.right_title -> startActivity(Intent(this, TablePreviewActivity::class.java))
            R.id.btnAddTable -> {
                val dialog = ToolAddTableDialog(this)
                dialog.setOnItemClickListener(object : ToolAddTableDialog.OnItemClickListener {
                    override fun onConfirmClick(nameStr: String) {
                        // A blank name keeps the dialog open with a prompt; only a non-blank name
                        // closes it and is sent.
                        if (nameStr.isBlank()) {
                            ToastUtil.blackToast("请输入桌位名称")
                        } else {
                            dialog.dismiss()
                            addTable(nameStr)
                        }
                    }
                })
                dialog.show()
            }
        }
    }

    private fun getTableList() {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<ArrayList<ToolTable>>>() {}.type
                val data = Gson().fromJson<ResultBean<ArrayList<ToolTable>>>(response, type).data
                // Null data is replaced by an empty list, so the adapter is still given a list.
                mAdapter.setData(data ?: arrayListOf())
                // The empty-state view shows for both null and empty replies.
                findViewById<View>(R.id.blank).visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailed(response: RequestResult) {
                ToastUtil.blackToast(response.message)
            }
        })
        // Only the first page of up to 100 tables is requested, so tables beyond that are not
        // listed.
        OkHttpUtils.postString().url(RootUrlUtil().weddingSeatsList)
            .content(Gson().toJson(Page(1, 100, SeatInfoPara(""))))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    /**
     * Sends the new table's name with the stored user id. On success it toasts and reloads the
     * whole list instead of inserting locally, so the rows show what the server now returns.
     */
    private fun addTable(name: String) {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                ToastUtil.blackToast("添加成功")
                getTableList()
            }

            // On failure the list is left as it is and the server message is shown.
            override fun onFailed(response: RequestResult) {
                ToastUtil.blackToast(response.message)
            }
        })
        val param = JSONObject()
            .put("userId", MmkvHelper.getUserId())
            .put("seatsName", name)
            .toString()
        OkHttpUtils.postString().url(RootUrlUtil().insertSeat)
            .content(param)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    companion object {
        /**
         * Request code for TableSettleActivity; onActivityResult must check this same value.
         */
        private const val REQUEST_SETTLE = 100
    }
}
