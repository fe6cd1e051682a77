/*
 * Edits one wedding seating table, fetched from the server by the wsId extra. initData loads the
 * table and keeps a JSON snapshot and the loaded name, and setGuestList then binds the title, seat
 * counts and guest list. Guest, seat-count and name edits all change the shared toolTable in
 * place, and setNum redraws the "arranged/seats" line after each change. Leaving by back or by the
 * back icon goes through judgeSave, which compares the current JSON with the snapshot and asks
 * about saving only when they differ. Saving posts the whole table and deleting posts a delete
 * request; on success both return the table and the incoming position through setResult and then
 * finish.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.SeatDeletePara
import com.elsavel.Weddingg.bean.jsonPara.SeatInfoPara
import com.elsavel.Weddingg.bean.tool.ToolTable
import com.elsavel.Weddingg.bean.tool.ToolTableGuest
import com.elsavel.Weddingg.ui.adapter.tool.TableGuestRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmDialog
import com.elsavel.Weddingg.ui.widget.ToolAddTableDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import java.util.ArrayList

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class TableSettleActivity : SwipeBackActivity(), View.OnClickListener  {

    /**
     * The table being edited stays null until the load returns a non-empty list, and several
     * handlers return early while it is null.
     */
    var toolTable: ToolTable? = null
    /**
     * Holds the JSON of the table exactly as loaded; judgeSave compares it with the current
     * serialization to detect any unsaved edit.
     */
    private var newToolTableStr = ""
    /**
     * Holds the list index the caller passed in the position extra (default 0); it is sent back in
     * the result so the caller can update the matching entry.
     */
    private var position = 0
    /**
     * Holds the name as loaded, used to put the name back into the returned table when the user
     * saved with a blank name.
     */
    private var tableNameText = ""

    /**
     * Created in setGuestList after loading; its click callbacks edit the guests of toolTable.
     */
    var mAdapter: TableGuestRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table_settle)
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init()
        initView()
    }


    /**
     * Posts the wsId to the seat-list endpoint and keeps only the first table from the returned
     * list. A failed request or an empty list leaves toolTable null, so the screen stays empty and
     * back simply finishes.
     */
    private fun initData(wsId: String) {
        val callback = BaseCallback(this)
        callback.setResponse(
                object : BaseCallback.Response {

                    override fun onSuccess(response: String) {
                        // The TypeToken keeps the generic ResultBean<ArrayList<ToolTable>> type,
                        // which Gson cannot recover from a plain class reference.
                        val turnsType = object : TypeToken<ResultBean<ArrayList<ToolTable>>>() {}.type
                        val data = Gson().fromJson<ResultBean<ArrayList<ToolTable>>>(response,turnsType)

                        if (data.data != null && data.data!!.isNotEmpty()) {
                            toolTable = data.data!![0]
                            tableNameText =  data.data!![0].seatsName!!
                            // The snapshot is taken before any edit, so JSON that still matches it
                            // later means nothing changed.
                            newToolTableStr = Gson().toJson(data.data!![0])
                            setGuestList()

                        }

                    }

                    override fun onFailed(response: RequestResult) {

                    }

                })

        val postOkBuilder = OkHttpUtils.postString().url(RootUrlUtil().weddingSeatsList)
                .content(Gson().toJson(SeatInfoPara(wsId)))
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
        val postOkCall = postOkBuilder.build()
        postOkCall.execute(callback)

    }

    /**
     * Fills the header views and builds the adapter. The number field counts the people placed so
     * far, and the callbacks below keep it in step with each guest's carryNumber.
     */
    private fun setGuestList() {

        val userSeatList = toolTable!!.userSeatList

        findViewById<TextView>(R.id.title_content).text = toolTable?.seatsName

        findViewById<TextView>(R.id.nowNum).text = toolTable?.seatsNumber.toString()

        // The first text uses the stored number, while later updates from setNum use a sum over
        // the guest list.
        findViewById<TextView>(R.id.tableNum).text = "${toolTable!!.number}/${toolTable!!.seatsNumber}座位已安排"

        mAdapter = TableGuestRcAdapter(userSeatList)

        mAdapter?.setOnItemClickListener(object : TableGuestRcAdapter.OnItemClickListener {
                    override fun subItemClick(position: Int) {
                        // A guest never drops below one person: at carryNumber 2 a tap gives 1 and
                        // number falls by 1, and at 1 nothing happens.
                        if (userSeatList[position].carryNumber>1){
                        userSeatList[position].carryNumber -= 1

                        toolTable!!.number -= 1

                        mAdapter!!.changeData(position,userSeatList[position])
                        setNum()}

                    }

                    override fun addItemClick(position: Int) {
                        userSeatList[position].carryNumber += 1
                        toolTable!!.number += 1
                        mAdapter!!.changeData(position,userSeatList[position])
                        setNum()
                    }

                    override fun removeItemClick(position: Int) {
                        // The guest's whole party is subtracted before the entry is removed, since
                        // the entry is gone afterwards; a guest with carryNumber 3 lowers number
                        // by 3.
                        toolTable!!.number -=  userSeatList[position].carryNumber
                        userSeatList.removeAt(position)



                        mAdapter!!.notifyItemRemoved(position)
                        // The full refresh rebinds every row, so the later rows, whose indexes
                        // shifted down by one, report correct positions to these callbacks.
                        mAdapter!!.notifyDataSetChanged()

                        setNum()

                    }
                })

        (findViewById<RecyclerView>(R.id.guestListBox).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.guestListBox).adapter = mAdapter

    }

    /**
     * Back never finishes directly; it is routed through the unsaved-edit check.
     */
    override fun onBackPressed() {
        judgeSave()
    }

    private fun initView() {
        findViewById<TextView>(R.id.right_title).text = "保存"
        findViewById<RecyclerView>(R.id.guestListBox).layoutManager = GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false)

        // Without a non-blank wsId nothing is loaded and toolTable stays null.
        val wsId = intent.getStringExtra("wsId")
        position = intent.getIntExtra("position", 0)
        if (!wsId.isNullOrBlank()) {
            initData(wsId)
        }

        findViewById<EditText>(R.id.tableName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // A rename applies to toolTable at once, so judgeSave sees it as an edit; before
                // the load finishes toolTable is null and the text is ignored.
                toolTable?.seatsName = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<TextView>(R.id.right_title).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.subBt).setOnClickListener(this)
        findViewById<TextView>(R.id.addBt).setOnClickListener(this)
        findViewById<Button>(R.id.btnAdd).setOnClickListener(this)
        findViewById<Button>(R.id.btnDelete).setOnClickListener(this)


    }

    /**
     * Finishes at once when nothing was loaded or when the serialized table still equals the
     * snapshot. Otherwise a ConfirmDialog lets the user leave without saving (onItemClick) or save
     * first (onCancelClick).
     */
    private fun judgeSave() {
        if (toolTable == null || newToolTableStr == Gson().toJson(toolTable)) {
            finish()
        } else {
            val dialog = ConfirmDialog(this, "是否放弃编辑的席位信息，直接退出？","保存并退出","直接退出")
            dialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                override fun onItemClick() {
                    finish()
                }

                override fun onCancelClick() {
                    updateTable()
                }
            })
            dialog.show()
        }
    }

    /**
     * Posts the full edited table. Only on success does it return the table and position with
     * RESULT_OK and close; a failure shows the server message and keeps the screen open.
     */
    private fun updateTable() {

        val callback = BaseCallback(this)
        callback.setResponse(
                object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        val resultType = object : TypeToken<RequestResult>() {}.type
                        val requestResult = Gson().fromJson<RequestResult>(response, resultType)
                        ToastUtil.newToast(baseContext, requestResult.message)
                        val intent = Intent()

                        // A blank name was sent as "", but the returned table gets the loaded name
                        // back: with "Table 3" loaded and the field cleared, the result still
                        // carries "Table 3".
                        if (toolTable!!.seatsName.isNullOrBlank()){
                            toolTable!!.seatsName = tableNameText
                        }


                        intent.putExtra("table",toolTable)
                        intent.putExtra("position", position)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    override fun onFailed(response: RequestResult) {
                        ToastUtil.newToast(baseContext, response.message)
                    }

                }
        )
        var name = findViewById<EditText>(R.id.tableName).text.toString()
        // Turns a whitespace-only name into "" before the table is serialized for the request.
        if (name.isBlank()){
            toolTable!!.seatsName = ""
        }
        val postOkBuilder = OkHttpUtils.postString().url(RootUrlUtil().updateSeats)
                .content(Gson().toJson(toolTable))
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
        val postOkCall = postOkBuilder.build()
        postOkCall.execute(callback)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                judgeSave()
            }
            R.id.right_title -> {
                // The save button; with no table loaded there is nothing to send, so it just
                // closes.
                if (toolTable == null) finish() else updateTable()

            }
            R.id.addBt -> {
                if (toolTable == null) return
                // Capacity has no upper bound here, while the subtract button below keeps it at
                // one or more.
                toolTable!!.seatsNumber += 1
                findViewById<TextView>(R.id.nowNum).text = toolTable!!.seatsNumber.toString()
                setNum()
            }
            R.id.subBt -> {
                if (toolTable == null) return
                // The lowest capacity is one seat: at 1 a tap changes nothing, though the summary
                // is still redrawn.
                if (toolTable!!.seatsNumber>1){
                    toolTable!!.seatsNumber -= 1

                    findViewById<TextView>(R.id.nowNum).text = toolTable!!.seatsNumber.toString()

                }
                setNum()
            }

            R.id.btnAdd -> {
                val dialog = ToolAddTableDialog(this)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnItemClickListener(object : ToolAddTableDialog.OnItemClickListener {
                    override fun onConfirmClick(nameStr: String) {

                        // Names are split on single spaces and blank pieces are dropped, so "Ann
                        // Bo" splits into ["Ann", "", "Bo"] and adds two guests, each built with
                        // the count 1.
                        val tableNameList = nameStr.split(" ")
                        val guestList = ArrayList<ToolTableGuest>()

                        for(item in tableNameList){
                            if (!item.isBlank()){
                                guestList.add(ToolTableGuest(item,1))
                            }

                        }

                        toolTable!!.userSeatList.addAll(guestList)
                        // The number rises by the count of names added, which is two in the
                        // example above.
                        toolTable!!.number += guestList.size

                        setNum()

                        mAdapter!!.refresh(guestList)


                        dialog.cancel()
                    }
                })
                dialog.show()
            }
            R.id.btnDelete ->{
                // A table whose isMainTable is "1" cannot be deleted; any other table needs
                // confirmation first.
                if (toolTable!!.isMainTable=="1"){
                    ToastUtil.newToast(this,"当前为主桌，无法删除")
                }else{

                    val dialog = ConfirmDialog(this, "是否确认删除本桌")
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                        override fun onItemClick() {
                            deleteTable()
                        }

                        override fun onCancelClick() {
                            dialog.cancel()
                        }
                    })
                    dialog.show()
                }

            }

        }
    }

    /**
     * Recomputes the placed count as the sum of every guest's carryNumber instead of reading
     * toolTable.number, so guests [2, 1] with 10 seats show "3/10座位已安排".
     */
    internal fun setNum() {
        var tableNum = toolTable!!.userSeatList.sumBy { p-> p.carryNumber }

        findViewById<TextView>(R.id.tableNum).text = "${tableNum}/${toolTable!!.seatsNumber}座位已安排"
    }

    /**
     * Sends the table's wsId in a SeatDeletePara. On success it marks the table isDel so the
     * caller can tell a deletion from an edit, returns the table with the position, and finishes.
     */
    private fun deleteTable() {

        val callback = BaseCallback(this)
        callback.setResponse(
                object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        val resultType = object : TypeToken<RequestResult>() {}.type
                        val requestResult = Gson().fromJson<RequestResult>(response, resultType)
                        ToastUtil.newToast(baseContext, requestResult.message)
                        val intent = Intent()
                        toolTable!!.isDel = true
                        intent.putExtra("table",toolTable)
                        intent.putExtra("position", position)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    override fun onFailed(response: RequestResult) {
                        ToastUtil.newToast(baseContext, response.message)
                    }

                }
        )


        val postOkBuilder = OkHttpUtils.postString().url(RootUrlUtil().deleteSeat)
                .content(Gson().toJson(SeatDeletePara(toolTable!!.wsId,"1")))
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
        val postOkCall = postOkBuilder.build()
        postOkCall.execute(callback)

    }

}
