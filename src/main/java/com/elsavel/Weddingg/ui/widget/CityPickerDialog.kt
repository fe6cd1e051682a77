/*
 * Shows a picker pinned to the bottom of the screen with two wheels: provinces loaded from the
 * server, then the cities of the chosen province, and it hands the chosen City to a listener.
 * onCreate styles the window and calls initData(0, 0) for provinces. That response fills
 * provinceList and the province wheel, then calls initData(1, 0) for the first province's cities.
 * Each later province selection calls initData(1, index) again. The confirm button uses the city
 * wheel's index into cityList, so the wheel and cityList must be filled from the same response.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.City
import com.elsavel.Weddingg.bean.jsonPara.CityListPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weigan.loopview.LoopView
import com.zhy.http.okhttp.OkHttpUtils

class CityPickerDialog(private val context: Context) : Dialog(context), View.OnClickListener {

    private var mOnItemClickListener: OnItemClickListener? = null

    var provinceList = arrayListOf<City>()//省数据集合
    /**
     * Cities of the province last loaded by initData(1, …), replaced on each level-1 response and
     * kept in the same order as the city wheel's items.
     */
    var cityList = arrayListOf<City>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.city_picker_dialog)
        //去除白边
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.dialogWindowAnim)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
        }
        findViewById<LoopView>(R.id.province).setNotLoop()
        findViewById<LoopView>(R.id.city).setNotLoop()
        initData(0, 0)
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(this)

    }

    /**
     * 按级别加载省或市数据
     */
    internal fun initData(level: Int, position: Int) {
        // The request is asynchronous, and this callback updates the lists and wheels only when a
        // response arrives.
        val callback = BaseCallback(context)
        callback.response = (object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // An anonymous TypeToken subclass keeps the generic ResultBean<ArrayList<City>>
                // type, which Gson needs so it builds City objects instead of plain maps.
                val type = object : TypeToken<ResultBean<ArrayList<City>>>() {
                }.type
                val list = Gson()
                    .fromJson<ResultBean<ArrayList<City>>>(response, type).data
                // For level 1, cityList is emptied before the empty check, so an empty city
                // response leaves it empty while the city wheel keeps its previous items.
                if (level == 1) cityList.clear()
                if (!list.isNullOrEmpty()) {
                    val strList = arrayListOf<String>()
                    for (city in list) {
                        strList.add(city.cityName)
                    }
                    when (level) {
                        0 -> {
                            provinceList.addAll(list)
                            findViewById<LoopView>(R.id.province).setItems(strList)
                            // Each province selection reloads cities for that index; for example,
                            // picking the third province calls initData(1, 2), which sends
                            // provinceList[2].cityId.
                            findViewById<LoopView>(R.id.province).setListener {
                                initData(1, it)
                            }
                            // Loads cities for the first province at once so the city wheel is
                            // filled before the user scrolls.
                            initData(1, 0)
                        }
                        1 -> {
                            cityList.clear()
                            cityList.addAll(list)
                            findViewById<LoopView>(R.id.city).setItems(strList)
                            // Resets to the first city so the selected index stays inside the new
                            // list even when the list is shorter than the last one.
                            findViewById<LoopView>(R.id.city).setCurrentPosition(0)

                        }
                    }
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        })
        // The body is the JSON of CityListPara: "0" for the province list, otherwise the selected
        // province's cityId; provinceList[position] throws before any request is sent if position
        // is out of range.
        val gson = if (level == 0) {
            Gson().toJson(CityListPara("0"))
        } else {
            Gson().toJson(CityListPara(provinceList[position].cityId))
        }
        // POSTs the JSON string with the stored token as a header; the result is parsed in the
        // callback's onSuccess.
        OkHttpUtils.postString()
            .url(RootUrlUtil().queryByCityList)
            .content(gson)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    override fun onClick(v: View?) {

        // Neither branch dismisses the dialog, and nothing happens without a listener, so closing
        // is left to the listener.
        when (v?.id) {
            R.id.btnCancel -> {

                if (mOnItemClickListener != null)
                    mOnItemClickListener!!.onCancelClick()
            }
            R.id.btnConfirm -> {

                if (mOnItemClickListener != null)
                    // The wheel's selected index maps into cityList; nothing is confirmed when
                    // cityList holds no entry at that index.
                    cityList.getOrNull(findViewById<LoopView>(R.id.city).selectedItem)?.let {
                        mOnItemClickListener!!.onConfirmClick(it)
                    }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onCancelClick()
        fun onConfirmClick(city: City)
    }
}
