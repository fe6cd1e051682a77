/*
 * Handles the store-list reply for ShopMoreActivity. It parses the JSON into a ShopList, shows the
 * storeList row and points the row's click at ShopStoreListActivity with the parsed data as the
 * "sellerList" extra. It also sets the label to the store count. A failure is ignored, so the row
 * keeps its previous visibility.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopList
import com.google.gson.Gson

class ShopStoreResponse(
    private val storeList: LinearLayout,
    private val storeListText: TextView,
    private val activity: ShopMoreActivity
) : BaseCallback.Response {
    override fun onSuccess(result: String?) {

        val listType = ShopListTypeOf().type
        val resultBean: ResultBean<ShopList> = Gson().fromJson(result, listType)
        val data = resultBean.data

        storeList.visibility = View.VISIBLE
        storeList.setOnClickListener {
            activity.startActivity(
                Intent(activity.baseContext, ShopStoreListActivity::class.java)
                    .putExtra("sellerList", data)
            )
        }
        // Example: a list of three stores gives 查看其它门店（3家）.
        storeListText.text = "查看其它门店（" + data.list.size + "家）"
    }

    override fun onFailed(response: RequestResult) {
    }
}
