/*
 * Shows a month calendar and, for the picked day, whether the morning and afternoon slots of a
 * seller's hotel package are free or full. The intent supplies packageId, sellerId and a type
 * flag, and initData passes them to initView. initView loads today's schedule at once, then calls
 * getSchedule again for every day picked on the calendar, and each reply restyles the two slot
 * labels. When type is 0 a free slot becomes tappable and returns the day plus a half-day label as
 * the "time" result; any other type only displays availability.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.hotel.HotelSchedule
import com.elsavel.Weddingg.bean.jsonPara.HotelSchedulePara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.othershe.calendarview.weiget.CalendarView
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.util.Date

class HotelChooseDateActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_choose_date)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initData()
    }

    private fun initData() {
        val packageId: String? = intent.getStringExtra("packageId")
        val sellerId: String? = intent.getStringExtra("sellerId")
        // Defaults to 1, so a caller that omits the extra gets display-only mode rather than slot
        // selection.
        val type: Int = intent.getIntExtra("type", 1)//type==0 选择预约日期

        // Without a seller the method returns before initView, so no request is sent and no title,
        // calendar setup or click listeners are applied.
        if (sellerId.isNullOrBlank()) {
            return
        }

        initView(packageId!!, sellerId, type)
    }

    //获取当天不同时段预约信息
    private fun getSchedule(time: String, packageId: String, sellerId: String, type: Int) {
        val callback = BaseCallback(this)//获取json
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val jsonType = object : TypeToken<ResultBean<HotelSchedule>>() {}.type
                // The body is parsed as a ResultBean wrapping a HotelSchedule; both slot flags are
                // read from its data.
                val hotelSchedule = Gson().fromJson<ResultBean<HotelSchedule>>(response, jsonType)

                val data = hotelSchedule.data as HotelSchedule
                //不论是否是预约日期都执行
                if (data.subscribeType == "1") {//上午是否已预约
                    findViewById<TextView>(R.id.morningText).text = "上午：已满"
                    findViewById<TextView>(R.id.morningText)
                        .setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
                    findViewById<TextView>(R.id.morningText).setBackgroundResource(R.drawable.ic_all_shop_separator_line_bg)
                    findViewById<TextView>(R.id.morningText).isClickable = false
                } else {
                    // Only in selection mode (type 0) does a free slot get a listener. It puts the
                    // requested day string followed by " 上午" into the "time" extra, sets RESULT_OK
                    // and closes the screen.
                    if (type == 0) {
                        findViewById<TextView>(R.id.morningText).text = "上午：可预约(点击选择)"
                        findViewById<TextView>(R.id.morningText).setOnClickListener {
                            val intent = Intent()
                            // 设置结果，并进行传送
                            intent.putExtra("time", "$time 上午")
                            this@HotelChooseDateActivity.setResult(Activity.RESULT_OK, intent)
                            finish()
                        }

                    } else {
                        // In display mode the free slot is shown but cannot be tapped.
                        findViewById<TextView>(R.id.morningText).text = "上午：可预约"
                        findViewById<TextView>(R.id.morningText).isClickable = false
                    }

                    // Free slots get white text on the highlighted background in both modes.
                    findViewById<TextView>(R.id.morningText)
                        .setTextColor(ContextCompat.getColor(App.instance(), R.color.white))
                    findViewById<TextView>(R.id.morningText).setBackgroundResource(R.drawable.hotel_choose_bottom_bg)
                }
                // Follows the same rules as the morning slot, using afternoonType and the " 下午"
                // suffix.
                if (data.afternoonType == "1") {//下午是否已预约
                    findViewById<TextView>(R.id.afternoonText).text = "下午：已满"
                    findViewById<TextView>(R.id.afternoonText)
                        .setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
                    findViewById<TextView>(R.id.afternoonText).setBackgroundResource(R.drawable.ic_all_shop_separator_line_bg)
                    findViewById<TextView>(R.id.afternoonText).isClickable = false
                } else {
                    if (type == 0) {
                        findViewById<TextView>(R.id.afternoonText).text = "下午：可预约(点击选择)"

                        findViewById<TextView>(R.id.afternoonText).setOnClickListener {
                            val intent = Intent()
                            // 设置结果，并进行传送
                            intent.putExtra("time", "$time 下午")
                            this@HotelChooseDateActivity.setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        findViewById<TextView>(R.id.afternoonText).text = "下午：可预约"
                        findViewById<TextView>(R.id.afternoonText).isClickable = false
                    }

                    findViewById<TextView>(R.id.afternoonText)
                        .setTextColor(ContextCompat.getColor(App.instance(), R.color.white))
                    findViewById<TextView>(R.id.afternoonText).setBackgroundResource(R.drawable.hotel_choose_bottom_bg)
                }

            }

            override fun onFailed(response: RequestResult) {
                // Failures only raise a toast, so the slot labels keep whatever the last call or
                // the day-change handler left in them.
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }

        }

        // The request body is the JSON of HotelSchedulePara holding the day, package and seller,
        // and the stored token is sent in the "token" header.
        val param = Gson().toJson(HotelSchedulePara(time, packageId, sellerId))
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().getWeddingHotelSellerSchedule)
            .content(param)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    private fun initView(packageId: String, sellerId: String, type: Int) {
        findViewById<TextView>(R.id.title_content).text = "档期选择"
        //当前时间
        val currentTime = Date()

        //获取当天不同时段预约信息
        getSchedule(DateUtil.getFormatDay(currentTime), packageId, sellerId, type)

        // Today's year, month and day set the visible month heading, the calendar's starting month
        // and its preselected day; the calendar values are joined with dots.
        val nowDateTime = DateUtil.getYearMonthDay(currentTime)

        val monthDate = nowDateTime.year + "年" + nowDateTime.month + "月"
        findViewById<TextView>(R.id.monthText).text = monthDate
        findViewById<CalendarView>(R.id.calendar)
            .setInitDate(nowDateTime.year.toString() + "." + nowDateTime.month)
            .setSingleDate(
                nowDateTime.year.toString() + "." + nowDateTime.month + "." + nowDateTime.day
            )
            .init()

        //日历日期改变监听
        findViewById<CalendarView>(R.id.calendar).setOnPagerChangeListener { date ->
            val mothDate = date[0].toString() + "年" + date[1] + "月"
            // Paging the calendar only updates the heading from the page's year and month and does
            // not load a schedule.
            findViewById<TextView>(R.id.monthText).text = mothDate
        }

        // Picking a day clears both slot labels, then requests that day's schedule with the year,
        // month and day joined by dashes. For a day whose type is 1, the heading is also set to
        // that day's year and month.
        findViewById<CalendarView>(R.id.calendar).setOnSingleChooseListener { view, date ->
            if (date.type == 1) {
                val mothDate = date.solar[0].toString() + "年" + date.solar[1] + "月"
                findViewById<TextView>(R.id.monthText).text = mothDate
            }
            findViewById<TextView>(R.id.morningText).text = ""
            findViewById<TextView>(R.id.afternoonText).text = ""
            //获取当天不同时段预约信息
            getSchedule(
                date.solar[0].toString() + "-" + date.solar[1] + "-" + date.solar[2],
                packageId,
                sellerId,
                type
            )
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.leftButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.rightButton).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The arrow buttons page the calendar one month back or forward, and the back icon closes
        // the screen without setting a result.
        when (v?.id) {
            R.id.leftButton -> findViewById<CalendarView>(R.id.calendar).lastMonth()
            R.id.rightButton -> findViewById<CalendarView>(R.id.calendar).nextMonth()
            R.id.img_back -> finish()
        }
    }
}
