/*
 * Shows a wedding budget split into eleven categories, each a fixed share of a total amount: 0.11,
 * 0.06, 0.03, 0.05, 0.01, 0.015, 0.015, 0.03, 0.03, 0.15 and 0.50, which sum to 1. The budget
 * appears as a pie chart, a header grid of percentages, a middle list with the first two
 * categories and a bottom list with the other nine. The activity builds these from the "money"
 * extra or restores them from the "baocun" preferences. Results from WeddingBudgetActivity3 use
 * the shared XuanZhongUtil flags to move cancelled categories' money to kept ones. ShowEvent
 * messages apply edited amounts, and leaving the page saves everything back.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.WeddingBudgetSectorEntity
import com.elsavel.Weddingg.bean.WeddingBudgetSectorEntity2
import com.elsavel.Weddingg.enumUtil.FootprintToolTypeEnum
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.adapter.WeddingBudgetAdapter1
import com.elsavel.Weddingg.ui.adapter.WeddingBudgetAdapter2
import com.elsavel.Weddingg.ui.adapter.WeddingBudgetAdapter3
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.utils.MyRecycleView
import com.elsavel.Weddingg.utils.PieChart
import com.elsavel.Weddingg.utils.PieData
import com.elsavel.Weddingg.utils.ShowEvent
import com.elsavel.Weddingg.utils.ShowEvent2
import com.elsavel.Weddingg.utils.XuanZhongUtil
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te1
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te2
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te3
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te4
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te5
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te6
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te7
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te8
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te9
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te10
import com.elsavel.Weddingg.utils.XuanZhongUtil.btn_te11
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te1
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te2
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te3
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te4
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te5
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te6
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te7
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te8
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te9
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te10
import com.elsavel.Weddingg.utils.XuanZhongUtil.isBtn_te11
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Four lists describe the same eleven categories by position. pieData[i] and mData[i] cover slots
 * 0..10, mData2[0..1] matches slots 0..1 and mData3[0..8] matches slots 2..10. Flag btn_teK, read
 * through isBtn_teK, belongs to slot K-1. Every method below indexes by these fixed positions, so
 * changing the order in one builder breaks all the others.
 */
class WeddingBudgetActivity2 : SwipeBackActivity() {
    /**
     * Sum of the fixed shares of the categories still selected in one filter round; with only the
     * 0.50 category cancelled it ends at 0.50. It is accumulated in onActivityResult and zeroed
     * only by the btn_left click, so each round must start from that click.
     */
    private var baifenbi = 0.0
    /**
     * The grid starts bound to mData; after a filter round or an edit it is switched to mData_1
     * through setNewInstance.
     */
    private var mAdapter: WeddingBudgetAdapter1? = null //头部动态计算
    private var mAdapter2: WeddingBudgetAdapter2? = null //中部固定
    private var mAdapter3: WeddingBudgetAdapter3? = null //底部固定
    /**
     * Money taken from the cancelled categories in one filter round, as total × each cancelled
     * share; with total 10000 and the 0.50 category cancelled it is 5000. It is reset together
     * with baifenbi.
     */
    private var money2 = 0.0

    /**
     * Kept in category order at all times: the chart may receive a sorted copy, but this list is
     * never reordered, so index i always means category i.
     */
    private var pieData: MutableList<PieData> = ArrayList()  //饼图数值
    private var mData: MutableList<WeddingBudgetSectorEntity> = ArrayList() //头部比例 颜色   比例为计算值
    /**
     * Starts with all eleven header entries and is rebuilt from empty after every filter round or
     * edit with only the selected categories, so its size and positions do not line up with mData.
     */
    private var mData_1: MutableList<WeddingBudgetSectorEntity> = ArrayList() //头部比例 颜色   删除取消后
    /**
     * Two entries, pairing with pie slots 0 and 1; amounts are whole-number strings that later
     * code parses back.
     */
    private var mData2: MutableList<WeddingBudgetSectorEntity2> = ArrayList()   //中部固定
    /**
     * Nine entries, position j pairing with pie slot j+2 and flag btn_te(j+3); amounts are
     * whole-number strings.
     */
    private var mData3: MutableList<WeddingBudgetSectorEntity2> = ArrayList()   //底部部固定

    //总金额
    private var money = ""

    //进入页面时间
    private var inTime = System.currentTimeMillis().toString()

    /**
     * Sets up the status bar, then runs initView before initData, so the layout managers and the
     * EventBus registration are in place before the lists and adapters are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wedding_budget2)

        // ImmersionBar applies the white status bar color and dark status icons when init() runs,
        // so init() must stay the last call on this builder.
        val statusBarColor = ImmersionBar.with(this)
        statusBarColor.statusBarColor(R.color.white)
        statusBarColor.statusBarDarkFont(true)
        statusBarColor.init()

        initView()
        initData()
    }

    private fun initView() {

        // The header uses a three-column grid; the middle and bottom lists are single columns.
        findViewById<MyRecycleView>(R.id.recycle).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<MyRecycleView>(R.id.recycle2).layoutManager =
            LinearLayoutManager(this)
        findViewById<MyRecycleView>(R.id.recycle3).layoutManager =
            LinearLayoutManager(this)

        //注册广播  在关闭该页面时记得注销
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.title_content).text = "婚礼预算表"
        // Finishes the page, then saves the current state under the same keys initData reads, so
        // reopening shows this exact budget instead of rebuilding from the money extra.
        // onBackPressed repeats the same sequence, so any new key must be added in both places.
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()

            //无论删除还是挽回，在此点击返回时，都需要将数据都保存一遍
            val pi = getSharedPreferences("baocun", MODE_PRIVATE)
            val edit = pi.edit()
            val gson = Gson()
            // Each list is stored as a Gson JSON string; initData parses them back with matching
            // TypeTokens, so changing an element type means changing both ends.
            edit.putString("pieData", gson.toJson(pieData))
            edit.putString("mData", gson.toJson(mData))
            edit.putString("mData_1", gson.toJson(mData_1))
            edit.putString("mData2", gson.toJson(mData2))
            edit.putString("mData3", gson.toJson(mData3))
            // The total is stored under money_huixian. initData's restore branch reads it with a
            // non-null assertion, so this key must be written whenever pieData is.
            edit.putString("money_huixian", money)
            //同时也需要将保存取消按钮
            edit.putBoolean("btn_te1", btn_te1)
            edit.putBoolean("btn_te2", btn_te2)
            edit.putBoolean("btn_te3", btn_te3)
            edit.putBoolean("btn_te4", btn_te4)
            edit.putBoolean("btn_te5", btn_te5)
            edit.putBoolean("btn_te6", btn_te6)
            edit.putBoolean("btn_te7", btn_te7)
            edit.putBoolean("btn_te8", btn_te8)
            edit.putBoolean("btn_te9", btn_te9)
            edit.putBoolean("btn_te10", btn_te10)
            edit.putBoolean("btn_te11", btn_te11)
            edit.apply()
            // commit() returns only after the write, so the saved state is in place before
            // ShowEvent2 goes out.
            edit.commit()
            //发送ShowEvent2事件
            EventBus.getDefault().post(ShowEvent2.getInstance(""))
        }
        // Finishes and runs chongZhi without the save done by the back paths, so nothing of the
        // current budget or selection survives.
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            //点击重置按钮时，需要将以前的数据都清除同时数据都恢复到重置
            finish()
            // chongZhi runs after finish(); finish only schedules the close, so the preference
            // clear and the new activity start still happen.
            chongZhi()
        }

        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            //打开筛选页面，重新计算前先清零累计值
            money2 = 0.0
            baifenbi = 0.0
            // Request code 1 must match the only code onActivityResult acts on.
            startActivityForResult(Intent(this, WeddingBudgetActivity3::class.java), 1)
        }
    }

    /**
     * Performs the same save as the back button handler. It finishes, writes all five lists, the
     * total and the eleven flags to the baocun preferences, then posts ShowEvent2. The fields are
     * still usable after finish(), which only schedules the close.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        //无论删除还是挽回，在此点击返回时，都需要将数据都保存一遍
        val pi = getSharedPreferences("baocun", MODE_PRIVATE)
        val edit = pi.edit()
        val gson = Gson()
        edit.putString("pieData", gson.toJson(pieData))
        edit.putString("mData", gson.toJson(mData))
        edit.putString("mData_1", gson.toJson(mData_1))
        edit.putString("mData2", gson.toJson(mData2))
        edit.putString("mData3", gson.toJson(mData3))
        edit.putString("money_huixian", money)
        //同时也需要将保存取消按钮
        edit.putBoolean("btn_te1", btn_te1)
        edit.putBoolean("btn_te2", btn_te2)
        edit.putBoolean("btn_te3", btn_te3)
        edit.putBoolean("btn_te4", btn_te4)
        edit.putBoolean("btn_te5", btn_te5)
        edit.putBoolean("btn_te6", btn_te6)
        edit.putBoolean("btn_te7", btn_te7)
        edit.putBoolean("btn_te8", btn_te8)
        edit.putBoolean("btn_te9", btn_te9)
        edit.putBoolean("btn_te10", btn_te10)
        edit.putBoolean("btn_te11", btn_te11)
        edit.apply()
        edit.commit()
        //发送ShowEvent2事件
        EventBus.getDefault().post(ShowEvent2.getInstance(""))
    }


    /**
     * Returns every category to selected by setting all eleven XuanZhongUtil flags true. It then
     * clears every key in the baocun preferences, so the next initData takes its fresh-build
     * branch, and finally starts WeddingBudgetActivity1.
     */
    private fun chongZhi() {
        //将保存的都清除
        XuanZhongUtil.btn_te1 = true
        XuanZhongUtil.btn_te2 = true
        XuanZhongUtil.btn_te3 = true
        XuanZhongUtil.btn_te4 = true
        XuanZhongUtil.btn_te5 = true
        XuanZhongUtil.btn_te6 = true
        XuanZhongUtil.btn_te7 = true
        XuanZhongUtil.btn_te8 = true
        XuanZhongUtil.btn_te9 = true
        XuanZhongUtil.btn_te10 = true
        XuanZhongUtil.btn_te11 = true
        val pi = getSharedPreferences("baocun", Context.MODE_PRIVATE)
        // 通过pi获取一个编辑器
        val edit = pi.edit()
        edit.clear()
        // commit() blocks until the clear is written, so any later read of these preferences sees
        // them empty.
        edit.commit()
        //重置为第一次值
        startActivity(Intent(this, WeddingBudgetActivity1::class.java))

    }

    /**
     * The saved pieData string decides between two paths. If it is empty or absent, the total
     * comes from the money extra and the four builders create fresh lists. Otherwise each list is
     * parsed from JSON, given a new adapter and refreshed, and the total is read from
     * money_huixian.
     */
    private fun initData() {
        //取出以前保存的数据
        val pi = getSharedPreferences("baocun", MODE_PRIVATE)
        // Each key holds a JSON string written by the back handlers; keys never written, or
        // removed by chongZhi, come back as the given empty default.
        val pieData = pi.getString("pieData", "")
        val mData = pi.getString("mData", "")
        val mData_1 = pi.getString("mData_1", "")
        val mData2 = pi.getString("mData2", "")
        val mData3 = pi.getString("mData3", "")

        if (pieData == null || pieData == "") {

            money = intent.getStringExtra("money").toString()
            findViewById<TextView>(R.id.all_money).text = money

            // sector must run before color_text, which reads the percentage of each pie slice
            // sector creates; the order of the four calls fixes every list's positions.
            sector()  //构造饼图数据
            color_text()  //头部数据
            recycle_center()   //中部数据
            recycle_bottom()   //底部数据
        } else {

            // The anonymous TypeToken subclass carries the generic list type, so Gson builds a
            // list of PieData objects rather than untyped maps.
            this.pieData = Gson().fromJson(pieData, object : TypeToken<MutableList<PieData?>?>() {}.type)
            findViewById<PieChart>(R.id.v_pie).setData(this.pieData)
            // mData is always restored with all eleven entries, even when categories are
            // cancelled, because onActivityResult and onShow write into it by index.
            this.mData = Gson().fromJson(mData, object : TypeToken<MutableList<WeddingBudgetSectorEntity?>?>() {}.type)

            // When a filtered header list was saved, the grid shows that list, so cancelled
            // categories stay hidden after reopening.
            if (mData_1 != null) {
                this.mData_1 =
                    Gson().fromJson(mData_1, object : TypeToken<MutableList<WeddingBudgetSectorEntity?>?>() {}.type)
                mAdapter = WeddingBudgetAdapter1(this.mData_1)
            } else {
                mAdapter = WeddingBudgetAdapter1(this.mData)
            }
            findViewById<MyRecycleView>(R.id.recycle).adapter = mAdapter
            mAdapter?.ShuaXin()

            // Amounts come back exactly as saved, including "0" for cancelled categories and any
            // values edited through ShowEvent.
            this.mData2 = Gson().fromJson(mData2, object : TypeToken<MutableList<WeddingBudgetSectorEntity2?>?>() {}.type)
            mAdapter2 = WeddingBudgetAdapter2(this.mData2)
            findViewById<MyRecycleView>(R.id.recycle2).adapter = mAdapter2
            mAdapter2?.ShuaXin()

            this.mData3 = Gson().fromJson(mData3, object : TypeToken<MutableList<WeddingBudgetSectorEntity2?>?>() {}.type)
            mAdapter3 = WeddingBudgetAdapter3(this.mData3)
            findViewById<MyRecycleView>(R.id.recycle3).adapter = mAdapter3
            mAdapter3?.ShuaXin()

            //保存的修改后的钱数
            var huixian_money = pi.getString("money_huixian", "")
            // The saved total replaces the extra because onShow may have changed it from the
            // original amount.
            money = huixian_money!!
            findViewById<TextView>(R.id.all_money).text = money
        }

    }

    //构造饼图数据
    private fun sector() {

        // Each slice value is total × its fixed share; with money "10000" the slices are 1100,
        // 600, 300, 500, 100, 150, 150, 300, 300, 1500 and 5000, summing to the total. The order
        // of these eleven calls defines the category index used by every other method.
        pieData.add(
            PieData(
                "珠宝首饰", (money.toFloat() * 0.11).toFloat(),
                Color.parseColor("#ff2a2a")
            )
        )
        pieData.add(
            PieData(
                "婚纱摄影", (money.toFloat() * 0.06).toFloat(),
                Color.parseColor("#ff4f4f")
            )
        )
        pieData.add(
            PieData(
                "请帖喜糖", (money.toFloat() * 0.03).toFloat(),
                Color.parseColor("#ff6d6d")
            )
        )
        pieData.add(
            PieData(
                "婚礼礼服", (money.toFloat() * 0.05).toFloat(),
                Color.parseColor("#ffa6a6")
            )
        )
        pieData.add(
            PieData(
                "婚礼跟妆", (money.toFloat() * 0.01).toFloat(),
                Color.parseColor("#ffcdcd")
            )
        )
        pieData.add(
            PieData(
                "婚礼摄像", (money.toFloat() * 0.015).toFloat(),
                Color.parseColor("#ff6600")
            )
        )
        pieData.add(
            PieData(
                "婚礼摄影", (money.toFloat() * 0.015).toFloat(),
                Color.parseColor("#ff8400")
            )
        )
        pieData.add(
            PieData(
                "婚礼司仪", (money.toFloat() * 0.03).toFloat(),
                Color.parseColor("#ff9c32")
            )
        )
        pieData.add(
            PieData(
                "婚车租赁", (money.toFloat() * 0.03).toFloat(),
                Color.parseColor("#ffb96f")
            )
        )
        pieData.add(
            PieData(
                "婚礼策划", (money.toFloat() * 0.15).toFloat(),
                Color.parseColor("#ffca92")
            )
        )
        // The 0.50 slice is slot 10, the slot the remainder step in onActivityResult checks first.
        pieData.add(
            PieData(
                "婚宴酒店", (money.toFloat() * 0.50).toFloat(),
                Color.parseColor("#ffe1c2")
            )
        )

        //设置饼图数据
        findViewById<PieChart>(R.id.v_pie).setData(pieData)
    }

    //头部数据
    private fun color_text() {
        // Header entries take each slice's percentage property and the same color, so header
        // position i matches pie slot i.
        mData.add(WeddingBudgetSectorEntity("珠宝首饰", pieData[0].percentage, Color.parseColor("#ff2a2a")))
        mData.add(WeddingBudgetSectorEntity("婚纱摄影", pieData[1].percentage, Color.parseColor("#ff4f4f")))
        mData.add(WeddingBudgetSectorEntity("请帖喜糖", pieData[2].percentage, Color.parseColor("#ff6d6d")))
        mData.add(WeddingBudgetSectorEntity("婚礼礼服", pieData[3].percentage, Color.parseColor("#ffa6a6")))
        mData.add(WeddingBudgetSectorEntity("婚礼跟妆", pieData[4].percentage, Color.parseColor("#ffcdcd")))
        mData.add(WeddingBudgetSectorEntity("婚礼摄像", pieData[5].percentage, Color.parseColor("#ff6600")))
        mData.add(WeddingBudgetSectorEntity("婚礼摄影", pieData[6].percentage, Color.parseColor("#ff8400")))
        mData.add(WeddingBudgetSectorEntity("婚礼司仪", pieData[7].percentage, Color.parseColor("#ff9c32")))
        mData.add(WeddingBudgetSectorEntity("婚车租赁", pieData[8].percentage, Color.parseColor("#ffb96f")))
        mData.add(WeddingBudgetSectorEntity("婚礼策划", pieData[9].percentage, Color.parseColor("#ffca92")))
        mData.add(WeddingBudgetSectorEntity("婚宴酒店", pieData[10].percentage, Color.parseColor("#ffe1c2")))
        // mData_1 starts with the same eleven entries so it is complete before any filter round;
        // the grid itself is bound to mData here.
        mData_1.addAll(mData)
        mAdapter = WeddingBudgetAdapter1(mData)
        findViewById<MyRecycleView>(R.id.recycle).adapter = mAdapter
    }

    //中部数据
    private fun recycle_center() {

        var value: String = ""
        // %.0f rounds to a whole number: 10000 × 0.11 is 1100.0000000000002 in double arithmetic
        // and prints as "1100". Whole-number strings matter because onActivityResult reads them
        // back with toInt.
        value = String.format("%.0f", (money.toDouble() * 0.11))
        mData2.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img1, "珠宝首饰", value))
        value = String.format("%.0f", (money.toDouble() * 0.06))
        mData2.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img2, "婚纱摄影", value))
        // Only the first two categories go in this list, so mData2 positions 0 and 1 pair with pie
        // slots 0 and 1 and flags btn_te1 and btn_te2.
        mAdapter2 = WeddingBudgetAdapter2(mData2)
        findViewById<MyRecycleView>(R.id.recycle2).adapter = mAdapter2
    }

    //底部数据
    private fun recycle_bottom() {

        var value: String = ""
        // The remaining nine categories follow in pie order; with total 10000 the amounts are
        // "300", "500", "100", "150", "150", "300", "300", "1500" and "5000".
        value = String.format("%.0f", (money.toDouble() * 0.03))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img3, "请帖喜糖", value))
        value = String.format("%.0f", (money.toDouble() * 0.05))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img4, "婚礼礼服", value))
        value = String.format("%.0f", (money.toDouble() * 0.01))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img5, "婚礼跟妆", value))
        value = String.format("%.0f", (money.toDouble() * 0.015))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img6, "婚礼摄像", value))
        value = String.format("%.0f", (money.toDouble() * 0.015))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img7, "婚礼摄影", value))
        value = String.format("%.0f", (money.toDouble() * 0.03))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img8, "婚礼司仪", value))
        value = String.format("%.0f", (money.toDouble() * 0.03))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img9, "婚车租赁", value))
        value = String.format("%.0f", (money.toDouble() * 0.15))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img10, "婚礼策划", value))
        // The 0.50 entry is last, at position 8, which the remainder step in onActivityResult
        // adjusts when its flag is set.
        value = String.format("%.0f", (money.toDouble() * 0.50))
        mData3.add(WeddingBudgetSectorEntity2(R.mipmap.sector_img11, "婚宴酒店", value))

        mAdapter3 = WeddingBudgetAdapter3(mData3)
        findViewById<MyRecycleView>(R.id.recycle3).adapter = mAdapter3

    }

    /**
     * 从筛选页面返回后，隐藏或显示布局，并把取消项目的金额按比例分给未取消的项目
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1, a returned intent and a "boolean" extra of "1" trigger the
        // recalculation; any other result leaves the lists, the chart and both accumulators
        // untouched.
        if (requestCode == 1 && data != null) {
            if (data?.getStringExtra("boolean") == "1") {

                //中部筛选
                if (isBtn_te1() || isBtn_te2()) {
                    // The middle section stays visible while either of its two categories is
                    // selected and is hidden only when both are cancelled.
                    findViewById<ConstraintLayout>(R.id.con_center).visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.con_center).visibility = View.GONE
                }

                //底部筛选
                if (isBtn_te3() || isBtn_te4() || isBtn_te5() || isBtn_te6() || isBtn_te7() || isBtn_te8()
                    || isBtn_te9() || isBtn_te10() || isBtn_te11()
                ) {
                    // The bottom section is hidden only when all nine of its categories are
                    // cancelled.
                    findViewById<ConstraintLayout>(R.id.con_bottom).visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.con_bottom).visibility = View.GONE
                }

                //计算未选择选项的值
                if (isBtn_te1() == false) {
                    // Each flag adds its share either to money2 when cancelled, as total × share,
                    // or to baifenbi when kept. With total 10000 and only the 0.50 category
                    // cancelled, this ends with money2 = 5000 and baifenbi = 0.50. toInt here
                    // needs the total to be an integer string.
                    money2 = money2 + money.toInt() * (0.11)
                } else {
                    baifenbi = baifenbi + 0.11 //计算占总体比例
                }

                if (isBtn_te2() == false) {
                    money2 = money2 + money.toInt() * (0.06)
                } else {
                    baifenbi = baifenbi + 0.06 //计算占总体比例
                }

                // The bottom categories use the same shares as sector, in the same order, so flag
                // K always carries the share of pie slot K-1.
                if (isBtn_te3() == false) {
                    money2 = money2 + money.toInt() * (0.03)
                } else {
                    baifenbi = baifenbi + 0.03 //计算占总体比例
                }

                if (isBtn_te4() == false) {
                    money2 = money2 + money.toInt() * (0.05)
                } else {
                    baifenbi = baifenbi + 0.05 //计算占总体比例
                }

                if (isBtn_te5() == false) {
                    money2 = money2 + money.toInt() * (0.01)
                } else {
                    baifenbi = baifenbi + 0.01 //计算占总体比例
                }

                if (isBtn_te6() == false) {
                    money2 = money2 + money.toInt() * (0.015)
                } else {
                    baifenbi = baifenbi + 0.015 //计算占总体比例
                }

                if (isBtn_te7() == false) {
                    money2 = money2 + money.toInt() * (0.015)
                } else {
                    baifenbi = baifenbi + 0.015
                }

                if (isBtn_te8() == false) {
                    money2 = money2 + money.toInt() * (0.03)
                } else {
                    baifenbi = baifenbi + 0.03 //计算占总体比例
                }

                if (isBtn_te9() == false) {
                    money2 = money2 + money.toInt() * (0.03)
                } else {
                    baifenbi = baifenbi + 0.03
                }

                if (isBtn_te10() == false) {
                    money2 = money2 + money.toInt() * (0.15)
                } else {
                    baifenbi = baifenbi + 0.15
                }

                // When every category is selected, money2 stays 0 and baifenbi reaches the full
                // share sum, so the amounts below come out as plain total × share.
                if (isBtn_te11() == false) {
                    money2 = money2 + money.toInt() * (0.50)
                } else {
                    baifenbi = baifenbi + 0.50
                }

                // The header list is rebuilt from empty, adding only selected categories in pie
                // order, so its positions shift whenever a category is cancelled.
                mData_1.clear()
                //未取消的项目按各自比例分得取消项目的金额
                if (isBtn_te1() == true) {
                    // A kept category gets total × share + money2 × share / baifenbi. With the
                    // example above, 1100 + 5000 × 0.11 / 0.50 = 2200, which is "22.00%" of 10000.
                    // The same value feeds the pie slot, the rounded list amount and the
                    // percentage text.
                    pieData.get(0).value = ((money.toFloat() * (0.11)).toFloat() + (money2 * (0.11) / baifenbi)).toFloat()
                    mData2.get(0).money =
                        String.format("%.0f", ((money.toFloat() * (0.11)).toFloat() + (money2 * (0.11) / baifenbi)))
                    mData.get(0).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.11)).toFloat() + (money2 * (0.11) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    // A new entry with the same percentage text is appended to mData_1, so the
                    // filtered header shows the recalculated value for this category.
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "珠宝首饰", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.11)).toFloat() + (money2 * (0.11) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ff2a2a")
                        )
                    )
                } else {
                    // A cancelled category keeps its pie slot and list entry, set to zero and
                    // "0.0%", but is left out of mData_1. Keeping the slots lets every index-based
                    // update elsewhere keep its positions.
                    pieData.get(0).value = 0.toFloat()
                    mData2.get(0).money = "0"
                    mData.get(0).value = "0.0%"
                }
                if (isBtn_te2() == true) {
                    pieData.get(1).value = ((money.toFloat() * (0.06)).toFloat() + (money2 * (0.06) / baifenbi)).toFloat()
                    mData2.get(1).money =
                        String.format("%.0f", ((money.toFloat() * (0.06)).toFloat() + (money2 * (0.06) / baifenbi)))
                    mData.get(1).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.06)).toFloat() + (money2 * (0.06) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚纱摄影", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.06)).toFloat() + (money2 * (0.06) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ff4f4f")
                        )
                    )
                } else {
                    pieData.get(1).value = 0.toFloat()
                    mData2.get(1).money = "0"
                    mData.get(1).value = "0.0%"
                }
                if (isBtn_te3() == true) {
                    // From here the bottom categories write into mData3 at flag number minus 3, so
                    // btn_te3 maps to mData3[0] and btn_te11 to mData3[8].
                    pieData.get(2).value =(( money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)).toFloat()
                    mData3.get(0).money =
                        String.format("%.0f", ((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)))
                    mData.get(2).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "请帖喜糖", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ff6d6d")
                        )
                    )
                } else {
                    pieData.get(2).value = 0.toFloat()
                    mData3.get(0).money = "0"
                    mData.get(2).value = "0.0%"
                }
                if (isBtn_te4() == true) {
                    pieData.get(3).value = ((money.toFloat() * (0.05)).toFloat() + (money2 * (0.05) / baifenbi)).toFloat()
                    mData3.get(1).money =
                        String.format("%.0f", ((money.toFloat() * (0.05)).toFloat() + (money2 * (0.05) / baifenbi)))
                    mData.get(3).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.05)).toFloat() + (money2 * (0.05) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚礼礼服", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.05)).toFloat() + (money2 * (0.05) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ffa6a6")
                        )
                    )
                } else {
                    pieData.get(3).value = 0.toFloat()
                    mData3.get(1).money = "0"
                    mData.get(3).value = "0.0%"
                }
                if (isBtn_te5() == true) {
                    pieData.get(4).value = ((money.toFloat() * (0.01)).toFloat() + (money2 * (0.01) / baifenbi)).toFloat()
                    mData3.get(2).money =
                        String.format("%.0f", ((money.toFloat() * (0.01)).toFloat() + (money2 * (0.01) / baifenbi)))
                    mData.get(4).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.01)).toFloat() + (money2 * (0.01) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚礼跟妆", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.01)).toFloat() + (money2 * (0.01) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ffcdcd")
                        )
                    )
                } else {
                    pieData.get(4).value = 0.toFloat()
                    mData3.get(2).money = "0"
                    mData.get(4).value = "0.0%"
                }
                if (isBtn_te6() == true) {
                    pieData.get(5).value = ((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)).toFloat()
                    mData3.get(3).money =
                        String.format("%.0f", ((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)))
                    mData.get(5).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)) / money.toInt()) * 100
                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚礼摄像", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ff6600")
                        )
                    )
                } else {
                    pieData.get(5).value = 0.toFloat()
                    mData3.get(3).money = "0"
                    mData.get(5).value = "0.0%"
                }
                if (isBtn_te7() == true) {
                    pieData.get(6).value = ((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)).toFloat()
                    mData3.get(4).money =
                        String.format("%.0f", ((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)))
                    mData.get(6).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚礼摄影", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.015)).toFloat() + (money2 * (0.015) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ff8400")
                        )
                    )
                } else {
                    pieData.get(6).value = 0.toFloat()
                    mData3.get(4).money = "0"
                    mData.get(6).value = "0.0%"
                }
                if (isBtn_te8() == true) {
                    pieData.get(7).value = ((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)).toFloat()
                    mData3.get(5).money =
                        String.format("%.0f", ((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)))
                    mData.get(7).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚礼司仪", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ff9c32")
                        )
                    )
                } else {
                    pieData.get(7).value = 0.toFloat()
                    mData3.get(5).money = "0"
                    mData.get(7).value = "0.0%"
                }
                if (isBtn_te9() == true) {
                    pieData.get(8).value = ((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)).toFloat()
                    mData3.get(6).money =
                        String.format("%.0f", ((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)))
                    mData.get(8).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚车租赁", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.03)).toFloat() + (money2 * (0.03) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ffb96f")
                        )
                    )
                } else {
                    pieData.get(8).value = 0.toFloat()
                    mData3.get(6).money = "0"
                    mData.get(8).value = "0.0%"
                }
                if (isBtn_te10() == true) {
                    pieData.get(9).value = ((money.toFloat() * (0.15)).toFloat() + (money2 * (0.15) / baifenbi)).toFloat()
                    mData3.get(7).money =
                        String.format("%.0f", ((money.toFloat() * (0.15)).toFloat() + (money2 * (0.15) / baifenbi)))
                    mData.get(9).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.15)).toFloat() + (money2 * (0.15) / baifenbi)) / money.toInt()) * 100

                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚礼策划", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.15)).toFloat() + (money2 * (0.15) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ffca92")
                        )
                    )
                } else {
                    pieData.get(9).value = 0.toFloat()
                    mData3.get(7).money = "0"
                    mData.get(9).value = "0.0%"
                }
                if (isBtn_te11() == true) {
                    // The 0.5 share gives the largest slot; in the running example it becomes 5000
                    // + 5000 × 0.5 / 0.50 = 10000 only when every other category is cancelled.
                    pieData.get(10).value = ((money.toFloat() * (0.5)).toFloat() + (money2 * (0.5) / baifenbi)).toFloat()
                    mData3.get(8).money =
                        String.format("%.0f", ((money.toFloat() * (0.50)).toFloat() + (money2 * (0.50) / baifenbi)))
                    mData.get(10).value = String.format(
                        "%.2f",
                        (((money.toFloat() * (0.50)).toFloat() + (money2 * (0.50) / baifenbi)) / money.toInt()) * 100
                    ) + "%"
                    mData_1.add(
                        WeddingBudgetSectorEntity(
                            "婚宴酒店", String.format(
                                "%.2f",
                                (((money.toFloat() * (0.50)).toFloat() + (money2 * (0.50) / baifenbi)) / money.toInt()) * 100
                            ) + "%", Color.parseColor("#ffe1c2")
                        )
                    )
                } else {
                    pieData.get(10).value = 0.toFloat()
                    mData3.get(8).money = "0"
                    mData.get(10).value = "0.0%"
                }
                //最后一个选中的项目取剩余金额，使各项之和等于总金额
                if (isBtn_te11() == true) {
                    // Only the last selected category in pie order is adjusted, and only its list
                    // amount, not its pie value or percentage. Cancelled entries already hold "0",
                    // so subtracting them changes nothing. The list amounts must be whole-number
                    // strings for these toInt calls.
                    mData3.get(8).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt() - mData3.get(2).money.toInt()
                                - mData3.get(3).money.toInt() - mData3.get(4).money.toInt() - mData3.get(5).money.toInt()
                                - mData3.get(6).money.toInt() - mData3.get(7).money.toInt()).toString()
                } else if (isBtn_te10() == true) {
                    // Example: total 10000 with only the 0.50 category cancelled. The kept amounts
                    // before this one are 2200, 1200, 600, 1000, 200, 300, 300, 600 and 600,
                    // summing to 7000, so this entry becomes "3000".
                    mData3.get(7).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt() - mData3.get(2).money.toInt()
                                - mData3.get(3).money.toInt() - mData3.get(4).money.toInt() - mData3.get(5).money.toInt()
                                - mData3.get(6).money.toInt()).toString()
                } else if (isBtn_te9() == true) {
                    mData3.get(6).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt() - mData3.get(2).money.toInt()
                                - mData3.get(3).money.toInt() - mData3.get(4).money.toInt()
                                - mData3.get(5).money.toInt()).toString()
                } else if (isBtn_te8() == true) {
                    mData3.get(5).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt() - mData3.get(2).money.toInt()
                                - mData3.get(3).money.toInt() - mData3.get(4).money.toInt()).toString()
                } else if (isBtn_te7() == true) {
                    mData3.get(4).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt() - mData3.get(2).money.toInt()
                                - mData3.get(3).money.toInt()).toString()
                } else if (isBtn_te6() == true) {
                    mData3.get(3).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt()
                                - mData3.get(2).money.toInt()).toString()
                } else if (isBtn_te5() == true) {
                    mData3.get(2).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt() - mData3.get(1).money.toInt()).toString()
                } else if (isBtn_te4() == true) {
                    mData3.get(1).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()
                                - mData3.get(0).money.toInt()).toString()
                } else if (isBtn_te3() == true) {
                    mData3.get(0).money =
                        (money.toInt() - mData2.get(0).money.toInt() - mData2.get(1).money.toInt()).toString()
                } else if (isBtn_te2() == true) {
                    mData2.get(1).money =
                        (money.toInt() - mData2.get(0).money.toInt()).toString()
                } else if (isBtn_te1() == true) {
                    // With only the first category selected, it takes the whole total.
                    mData2.get(0).money = money.toString()
                }

                // sortedByDescending returns a new list, so the chart draws the largest slices
                // first while pieData keeps category order for the index-based updates.
                findViewById<PieChart>(R.id.v_pie).setData(pieData.sortedByDescending { it.value }.toMutableList())//数据排序
                // The header adapter switches to the rebuilt mData_1; the two list adapters keep
                // their own lists, which were changed in place, and are refreshed.
                mAdapter?.setNewInstance(mData_1)
                mAdapter2?.ShuaXin()
                mAdapter3?.ShuaXin()
            }
        }
    }

    /**
     * 当值变化时，btn状态不会改变，根据不同btn的选择状态选择性的改变数值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShow(eventBus: ShowEvent) {
        //消息格式：下标,金额,所属列表(1为中部，2为底部)
        var message = ""
        // The message needs at least three comma-separated parts and an index valid for the chosen
        // list; for example, "0,2100,1" sets mData2[0] to "2100". A third part other than "1" or
        // "2" changes no amount but still recomputes everything below.
        message = eventBus.message
        var message_split: List<String> = message.split(",")

        //分工取值
        if (message_split.get(2) == "1") {
            mData2.get(message_split.get(0).toInt()).money = message_split.get(1)
        } else if (message_split.get(2) == "2") {
            mData3.get(message_split.get(0).toInt()).money = message_split.get(1)
        }

        //将所有的加起来
        var value: Double = 0.00
        // The new total is the sum of all eleven list amounts, with cancelled ones counted as
        // their "0". Continuing the example, if the other ten sum to 8900 the total becomes 11000.
        // toInt drops any fractional part of the sum.
        if (mData2.size > 0) {
            for (i in 0 until mData2.size) {
                value = value + (mData2[i].money).toDouble()
            }
        }
        if (mData3.size > 0) {
            for (i in 0 until mData3.size) {
                value = value + (mData3[i].money).toDouble()
            }
        }
        money = value.toInt().toString()
        findViewById<TextView>(R.id.all_money).text = money

        //赋数值给饼图
        pieData.get(0).value = mData2.get(0).money.toFloat()
        pieData.get(1).value = mData2.get(1).money.toFloat()
        pieData.get(2).value = mData3.get(0).money.toFloat()
        pieData.get(3).value = mData3.get(1).money.toFloat()
        pieData.get(4).value = mData3.get(2).money.toFloat()
        pieData.get(5).value = mData3.get(3).money.toFloat()
        pieData.get(6).value = mData3.get(4).money.toFloat()
        pieData.get(7).value = mData3.get(5).money.toFloat()
        pieData.get(8).value = mData3.get(6).money.toFloat()
        pieData.get(9).value = mData3.get(7).money.toFloat()
        pieData.get(10).value = mData3.get(8).money.toFloat()
        findViewById<PieChart>(R.id.v_pie).setData(pieData)


        //将双方的占比值取出
        mData.get(0).value =
            String.format("%.2f", (mData2.get(0).money.toFloat() / money.toFloat()) * 100) + "%"
        // Each header percentage is amount / new total × 100 with two decimals, so 2100 / 11000
        // gives "19.09%". All eleven mData entries are updated, cancelled ones included.
        mData.get(1).value =
            String.format("%.2f", (mData2.get(1).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(2).value =
            String.format("%.2f", (mData3.get(0).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(3).value =
            String.format("%.2f", (mData3.get(1).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(4).value =
            String.format("%.2f", (mData3.get(2).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(5).value =
            String.format("%.2f", (mData3.get(3).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(6).value =
            String.format("%.2f", (mData3.get(4).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(7).value =
            String.format("%.2f", (mData3.get(5).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(8).value =
            String.format("%.2f", (mData3.get(6).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(9).value =
            String.format("%.2f", (mData3.get(7).money.toFloat() / money.toFloat()) * 100) + "%"
        mData.get(10).value =
            String.format("%.2f", (mData3.get(8).money.toFloat() / money.toFloat()) * 100) + "%"


        //只保留未取消的项目
        mData_1.clear()
        // Only the flags decide which entries appear. An amount edited on a cancelled category
        // still counts toward the total but is not listed in the header.
        if (isBtn_te1() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "珠宝首饰", String.format(
                        "%.2f",
                        (mData2.get(0).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ff2a2a")
                )
            )
        }
        if (isBtn_te2() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚纱摄影", String.format(
                        "%.2f",
                        (mData2.get(1).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ff4f4f")
                )
            )
        }
        if (isBtn_te3() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "请帖喜糖", String.format(
                        "%.2f",
                        (mData3.get(0).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ff6d6d")
                )
            )
        }
        if (isBtn_te4() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚礼礼服", String.format(
                        "%.2f",
                        (mData3.get(1).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ffa6a6")
                )
            )
        }
        if (isBtn_te5() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚礼跟妆", String.format(
                        "%.2f",
                        (mData3.get(2).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ffcdcd")
                )
            )
        }
        if (isBtn_te6() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚礼摄像", String.format(
                        "%.2f",
                        (mData3.get(3).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ff6600")
                )
            )
        }
        if (isBtn_te7() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚礼摄影", String.format(
                        "%.2f",
                        (mData3.get(4).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ff8400")
                )
            )
        }
        if (isBtn_te8() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚礼司仪", String.format(
                        "%.2f",
                        (mData3.get(5).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ff9c32")
                )
            )
        }
        if (isBtn_te9() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚车租赁", String.format(
                        "%.2f",
                        (mData3.get(6).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ffb96f")
                )
            )
        }
        if (isBtn_te10() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚礼策划", String.format(
                        "%.2f",
                        (mData3.get(7).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ffca92")
                )
            )
        }
        if (isBtn_te11() == true) {
            mData_1.add(
                WeddingBudgetSectorEntity(
                    "婚宴酒店", String.format(
                        "%.2f",
                        (mData3.get(8).money.toFloat() / money.toFloat()) * 100
                    ) + "%", Color.parseColor("#ffe1c2")
                )
            )
        }

        // Only the header adapter is rebound here; the edited amounts were written straight into
        // the mData2 and mData3 objects.
        mAdapter?.setNewInstance(mData_1)
        mAdapter?.ShuaXin()

    }


    /**
     *  记得在使用完后销毁广播
     */
    override fun onDestroy() {
        // Unregisters the subscriber added in initView. It then calls HttpUtil.insertBrowse with
        // the two type codes and inTime, the millisecond timestamp captured when this activity
        // object was created.
        EventBus.getDefault().unregister(this)
        HttpUtil.insertBrowse(
            IndexTypeEnum.Type8.code,
            FootprintToolTypeEnum.Type5.code, inTime
        )
        super.onDestroy()
    }
}
