/*
 * Shows a two-pane category browser: a left list of top-level categories and a right pane with the
 * selected one's children. onCreate styles the status bar. initData then sends the category
 * request with a CategoryResponse as the handler. That handler fills firstCategoryList and both
 * RecyclerViews and installs FirstOnItemClickListener. Each later click on the left list replaces
 * the right pane's adapter with a new one-group list.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.ui.adapter.FirstCategoryRcAdatper
import com.elsavel.Weddingg.ui.adapter.SecondCategoryRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlin.concurrent.thread

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class AllCategoryActivity : SwipeBackActivity() {
    /**
     * Names of top-level categories, appended by CategoryResponse in server order, so index i here
     * lines up with index i of the list given to FirstOnItemClickListener.
     */
    val firstCategoryList: ArrayList<String> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_category)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        initData()
        initView()

    }

    fun initData() {
        // The request is started on a new thread, and CategoryResponse gets the raw JSON body
        // through BaseCallback.
        thread {
            var callback = BaseCallback(this@AllCategoryActivity)
            callback.setResponse(CategoryResponse(this@AllCategoryActivity))
            // Posts a JSON body with scType set to 1, with the stored token sent as a header.
            OkHttpUtils.postString()
                    .url(RootUrlUtil().categoryListALl)
                    .content("{\"scType\":\"1\"}")
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token)
                    .build()
                    .execute(callback)
        }
    }

    fun initView(){
        findViewById<TextView>(R.id.title_content).text="全部分类"
        findViewById<ImageView>(R.id.img_back).setOnClickListener{
            finish()
        }
    }

    /**
     * Turns a click on the left list into a one-group adapter for the right pane.
     */
    inner class FirstOnItemClickListener() : FirstCategoryRcAdatper.OnItemClickListener {
        var itemList: List<ComboCategory>? = null

        /**
         * itemList must be set through this constructor, because the no-argument one leaves it
         * null and onItemClick would then throw on the !! access.
         */
        constructor(comboCategoryList: List<ComboCategory>) : this() {
            this.itemList = comboCategoryList
        }

        override fun onItemClick(view: View, position: Int) {
            var comboCategory =itemList!![position]
            // With children, the group keeps the clicked item's scId and child list under the
            // fixed title. Without them, for example a leaf with scId 7, the group is named after
            // the item's parentName and holds one built entry with scId 7 and an empty child list.
            if (comboCategory.sysClassificationList != null) {
                var secondCategoryList = arrayListOf<ComboCategory>(ComboCategory("全部分类",comboCategory.scId,"",comboCategory.sysClassificationList,"",1))
                findViewById<RecyclerView>(R.id.secondCategoryBox).adapter = SecondCategoryRcAdapter(secondCategoryList)
            } else {
                var  comboCategory2= ComboCategory("全部分类",comboCategory.scId,"",arrayListOf(),"",1)
                var firstCategoryList = arrayListOf(ComboCategory(comboCategory.parentName,comboCategory.scId,"",arrayListOf(comboCategory2),"",1))
                findViewById<RecyclerView>(R.id.secondCategoryBox).adapter = SecondCategoryRcAdapter(firstCategoryList)
            }
        }
    }
}
