/*
 * Shows one hotel's banquet halls as swipeable tabs, with one HotelPlaceFragment per hall.
 * onCreate styles the status bar and calls initData, which reads the intent extras and posts a
 * request for the hall list. Only when that request returns a non-empty list are the tabs, the
 * pager and the button listeners set up. hallList, hallMenuList, sellerId and address are then
 * shared with onClick, which uses the selected tab index to pick the hall to share, book a date
 * for or order. onResume records a start time that onPause sends with the visit record.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.hotel.BanqueHallList
import com.elsavel.Weddingg.bean.hotel.BanquetHall
import com.elsavel.Weddingg.bean.jsonPara.HotelPlacePara
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.fragment.hotel.HotelPlaceFragment
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.io.Serializable

class HotelPlaceDetailActivity: SwipeBackActivity(), View.OnClickListener {
    /**
     * Tab index taken from the intent and selected once the tabs exist; it defaults to 0.
     */
    private var position: Int = 0
    /**
     * Holds halls in response order, so a tab index is also an index into this list.
     */
    private val hallList: ArrayList<BanquetHall> = ArrayList<BanquetHall>()
    /**
     * Menus from the intent; they are handed to every fragment and to the order screen, and
     * ordering is refused while this is empty.
     */
    private val hallMenuList: ArrayList<HotelMenu> = ArrayList<HotelMenu>()
    /**
     * Epoch milliseconds as a string, reset on every resume so that each pause reports the start
     * of the latest visit.
     */
    private var lastTime: String = System.currentTimeMillis().toString()
    private var sellerId: String = ""
    private var address: String = ""
    private var bhId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_place_detail)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        initData()
    }

    fun initData() {
        position = getIntent().getIntExtra("position", 0)
        if (getIntent().getStringExtra("address") != null) {
            address = getIntent().getStringExtra("address") ?: ""
        }
        sellerId = getIntent().getStringExtra("bhSellerId") ?: ""
        bhId = getIntent().getStringExtra("bhId") ?: ""
        // The as? cast gives null when the extra is missing or is not an ArrayList; the element
        // type is not checked.
        val menuList: ArrayList<HotelMenu>? = getIntent().getSerializableExtra("menuList") as? ArrayList<HotelMenu>
        if (menuList != null && menuList.isNotEmpty()) {
            hallMenuList.addAll(menuList)
        }
        // The screen is built only inside the response callback, not here.
        getHallList(sellerId, bhId)
    }

    override
    fun onResume() {
        super.onResume()
        lastTime = System.currentTimeMillis().toString()
    }

    override
    protected fun onPause() {
        super.onPause()
        // Runs on every pause, so one record is sent per visit, using the bhId from the intent
        // rather than the hall of the selected tab.
        HttpUtil.insertFootprint(bhId, "5", sellerId, lastTime, getBaseContext())
    }

    /**
     * 初始化界面，绑定按钮的监听事件
     */
    fun initView() {
        findViewById<TextView>(R.id.title_content).setText("场地")
        findViewById<View>(R.id.bottomLine).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.fenxiang_black)
        BitmapUtil.setBitmap(findViewById<ImageView>(R.id.thirdIcon), R.mipmap.tixing)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnShop).setOnClickListener(this)
        findViewById<Button>(R.id.btnChooseDate).setOnClickListener(this)
        findViewById<Button>(R.id.btnBuy).setOnClickListener(this)
        // The phone and chat listeners capture sellerId at the moment of binding.
        findViewById<LinearLayout>(R.id.btnPhone).setOnClickListener(PhoneClickListener(getBaseContext(), sellerId, MmkvHelper.userId))
        findViewById<LinearLayout>(R.id.btnMessage).setOnClickListener(WayToChatOnClickListener(this, "3", sellerId))
    }

    /**
     * 调用接口，获取当前酒店下的宴会厅列表并生成对应的标签页
     */
    private fun getHallList(sellerId: String, bhId: String) {
        val callback: BaseCallback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override
            fun onSuccess(response: String?) {
                val type = BanquetHallResultType().getType()
                // Parses with BanquetHallResultType; the data field is dereferenced with !!, while
                // a null list is handled below.
                val resultBean: List<BanquetHall>? = Gson().fromJson<ResultBean<BanqueHallList>>(response, type).data!!.list
                // A null or empty list leaves the pager empty and the buttons unbound, because
                // initView is only reached inside this branch.
                if (resultBean != null && resultBean.isNotEmpty()) {
                    hallList.clear()
                    hallList.addAll(resultBean)
                    val tabTitleList: ArrayList<String?> = ArrayList<String?>()
                    val fragmentList: ArrayList<HotelPlaceFragment> = ArrayList<HotelPlaceFragment>()
                    for (banquetHall in resultBean) {
                        // 有桌数信息时，标签标题附加桌数范围
                        var string = if (!banquetHall.sellerGoodsServiceFlag?.type3.isNullOrBlank()) {
                            "${banquetHall.bhName}\n${banquetHall.sellerGoodsServiceFlag?.type3}-${banquetHall.sellerGoodsServiceFlag?.type7}桌"
                        } else {
                            banquetHall.bhName
                        }
                        // For bhName "Hall A", type3 "10" and type7 "20", the title is "Hall A", a
                        // newline, then "10-20桌"; with a blank type3 it is just "Hall A".
                        tabTitleList.add(string)
                        val fragment: HotelPlaceFragment = HotelPlaceFragment()
                        val bundle: Bundle = Bundle()
                        // Each fragment gets its own hall plus the shared menu list and seller id.
                        bundle.putParcelable("banquetHall", banquetHall)
                        bundle.putSerializable("menuList", hallMenuList as Serializable)
                        bundle.putString("sellerId", sellerId)
                        fragment.setArguments(bundle)
                        fragmentList.add(fragment)
                        // Runs once per hall, rebinding the same listeners each time.
                        initView()
                    }
                    findViewById<ViewPager>(R.id.viewPager).setAdapter(FragmentPageAdapter(getSupportFragmentManager(), fragmentList))
                    // Titles are passed in the same order as fragmentList, so each tab label
                    // matches its page.
                    findViewById<SlidingTabLayout>(R.id.tabBox).setViewPager(findViewById<ViewPager>(R.id.viewPager), tabTitleList.toTypedArray())
                    findViewById<SlidingTabLayout>(R.id.tabBox).setCurrentTab(position)
                }
            }

            override
            fun onFailed(response: RequestResult) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getBaseContext(), response.message, 0).show()
            }
        })
        // The request body is the JSON of sellerId and bhId; the token header comes from
        // MmkvHelper.
        val content: String = Gson().toJson(HotelPlacePara(sellerId, bhId))
        OkHttpUtils.postString().url(RootUrlUtil().getWeddingHotelHall).content(content).mediaType(CommonParaUtil.getMediaType()).addHeader("token", MmkvHelper.token).build().execute(callback)
    }

    override
    fun onClick(view: View?) {
        // Branches on raw id values. The branches that read hallList index it by the selected tab,
        // so they depend on the tabs having been built from the response.
        when (view?.id) {
            2131297406 -> {
                finish()
            }
            2131298054 -> {
                val hall: BanquetHall = hallList[findViewById<SlidingTabLayout>(R.id.tabBox).getCurrentTab()]
                // The share link is the h5HotelHallShare format with the selected hall's bhId
                // filled in.
                val string: String = String.format(RootUrlUtil().h5HotelHallShare, hall.bhId)
                val shareItem: ShareItem = ShareItem("婚前婚后", hall.bhName, hall.bhTransverseImg, string)
                ShareDialog(this, shareItem).show()
            }
            2131298356 -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }
            2131296673 -> {
                startActivity(Intent(this, HotelHomePageActivity::class.java).putExtra("bhSellerId", sellerId))
            }
            2131296564 -> {
                val currentTab: Int = findViewById<SlidingTabLayout>(R.id.tabBox).getCurrentTab()
                val intent: Intent = Intent(this, HotelChooseDateActivity::class.java)
                // The date screen is started in a new task, with type 1 and the hall's bhId sent
                // as packageId.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("type", 1)
                intent.putExtra("packageId", hallList[currentTab].bhId)
                intent.putExtra("sellerId", hallList[currentTab].bhSellerId)
                startActivity(intent)
            }
            2131296553 -> {
                // Without menus no order can be placed, so the user only gets a toast.
                if (hallMenuList.isEmpty()) {
                    Toast.makeText(this, "该酒店暂无菜单，无法下单", 0).show()
                } else {
                    // Routes to the order screen with the address, the selected hall and the full
                    // menu list.
                    ARouter.getInstance().build("/hotel/submitOrder").withString("address", address).withParcelable("hotelHall", hallList[findViewById<SlidingTabLayout>(R.id.tabBox).getCurrentTab()]).withSerializable("menuList", hallMenuList as Serializable).navigation()
                }
            }
        }
    }
}
