/*
 * Shows a month calendar with a day's almanac texts below it. initView sets the month header,
 * selects today in calendarBox and fetches today's almanac through setJiRi. Swiping the calendar
 * only rewrites the header, while tapping a day fetches that day's almanac. The arrow buttons page
 * the calendar one month back or forward through onClick.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.JuheResultBean
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.activity_mine_lucky_day.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import okhttp3.Call
import java.lang.reflect.Type
import java.util.Date

class MineLuckyDayActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_lucky_day)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
    }

    private fun initView() {
        title_content.text = "黄道吉日"

        val yearMonthDay = DateUtil.getYearMonthDay(Date())
        val year = yearMonthDay.year
        val month = yearMonthDay.month
        val day = yearMonthDay.day
        monthText.text = "${year}年${month}月"
        setJiRi("${year}-${month}-${day}")
        //日历控件
        calendarBox.setInitDate("$year.$month")
            .setSingleDate("$year.$month.$day").init() //设置阳历默认选中单个时间
        //日历区域的滑动监听
        calendarBox.setOnPagerChangeListener {
            // it holds the shown page's year and month as its first two entries; paging leaves the
            // almanac texts as they are.
            monthText.text = "${it[0]}年${it[1]}月"
        }

        //日期被选中点击监听
        calendarBox.setOnSingleChooseListener { view, date ->
            setJiRi("${date.solar[0]}-${date.solar[1]}-${date.solar[2]}")
        }

        img_back.setOnClickListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
    }


    /**
     * Each call is one GET to the juhe.cn almanac endpoint for the given date, with the API key in
     * the query string. Its base is the setting juhe.rootUrl (default the juhe.cn host).
     */
    private fun setJiRi(data: String) {
        var url =
            "${System.getProperty("juhe.rootUrl", "http://v.juhe.cn")}/laohuangli/d?date=${data}&key=YOUR_JUHE_API_KEY"
        // Each call starts its own request, so after quick taps the texts come from whichever
        // response arrives last.
        OkHttpUtils.get().url(url).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // unreachable almanac: the texts stay as they were
                }

                override fun onResponse(response: String?, id: Int) {
                    val type: Type? = object : TypeToken<JuheResultBean>() {}.type
                    val data = Gson().fromJson<JuheResultBean>(response, type)
                    // Gson parses the whole body into JuheResultBean. When it has no result, both
                    // texts keep their previous content, as they do on a network error.
                    val result = data.result
                    if (result != null) {
                        jiText.text = result.yi
                        buJiText.text = result.ji
                    }
                }
            })
    }

    /**
     * Handles the three clicks registered in initView: back closes the screen, and the arrows call
     * lastMonth or nextMonth on calendarBox.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.leftButton -> {
                calendarBox.lastMonth()
            }

            R.id.rightButton -> {
                calendarBox.nextMonth()
            }
        }
    }
}
