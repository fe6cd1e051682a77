/*
 * Parses the category list response and builds both panes of AllCategoryActivity from it. Each
 * top-level entry's parentName goes into the activity's firstCategoryList, which backs the left
 * adapter. The same entries back the click listener, so a clicked position maps to its entry. The
 * right pane starts out showing the first entry's children.
 */
package com.elsavel.Weddingg.ui.activity.index

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.ComboCategoryList
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.ui.adapter.FirstCategoryRcAdatper
import com.elsavel.Weddingg.ui.adapter.SecondCategoryRcAdapter
import com.google.gson.Gson

class CategoryResponse(private val activity: AllCategoryActivity) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        val gson = Gson()
        val listType = ComboCategoryResultType().type
        // The TypeToken subclass carries the full generic type, so Gson builds ResultBean of
        // ComboCategoryList rather than plain maps.
        val configListBeanResultBean = gson.fromJson<ResultBean<ComboCategoryList>>(response, listType)
        var beans=configListBeanResultBean.data.sysClassificationList
        for (bean in beans) {
            activity.firstCategoryList.add(bean.parentName)
        }
        val firstCategoryRcAdatper = FirstCategoryRcAdatper(activity.firstCategoryList)
        // Span count 1 with orientation 1, which is vertical, gives a single-column list.
        activity.findViewById<RecyclerView>(R.id.firstCategoryBox).layoutManager = GridLayoutManager(activity.baseContext, 1, 1, false)
        activity.findViewById<RecyclerView>(R.id.firstCategoryBox).adapter = firstCategoryRcAdatper
        // The listener gets beans rather than the name list, so a click at position i reads
        // beans[i].
        firstCategoryRcAdatper.setOnItemClickListener(activity.FirstOnItemClickListener(beans))
        // Fills the right pane with the first category's children. The pane stays empty if the
        // server returns no categories.
        val secondCategoryList = if (beans.isEmpty()) arrayListOf<ComboCategory>() else arrayListOf<ComboCategory>(
            ComboCategory("套餐分类",beans[0].scId,"",beans[0].sysClassificationList,"",1)
        )
        activity.findViewById<RecyclerView>(R.id.secondCategoryBox).layoutManager = GridLayoutManager(activity.baseContext, 1, 1, false)
        activity.findViewById<RecyclerView>(R.id.secondCategoryBox).adapter = SecondCategoryRcAdapter(secondCategoryList)
    }

    override fun onFailed(response: RequestResult) {


    }


}
