/*
 * Shows a seller's works as a one-column list: once the view exists, it posts a page request for
 * that seller and fills the list with the returned items. The seller and soc ids come from
 * arguments that newInstance writes and onCreate reads, so they are set before onViewCreated
 * starts the request. Only the first page of ten items is requested, and no further paging happens
 * here.
 */
package com.elsavel.Weddingg.ui.fragment.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SellerOpusPara
import com.elsavel.Weddingg.bean.shop.ShopPrintList
import com.elsavel.Weddingg.ui.adapter.ShopHomeWorkAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Argument keys: newInstance writes them, and onCreate reads them back into param1 (seller id) and
 * param2 (soc id).
 */
private const val ARG_PARAM1 = "sellerId"
private const val ARG_PARAM2 = "socId"

class ShopPrintFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shop_print, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts here rather than in onCreate, so the view already exists when a
        // successful response looks up the list.
        getPrintList()

    }

    /**
     * The callback is set up before execute runs. param1 and param2 are asserted non-null, so the
     * fragment must be created through newInstance or building the request body throws.
     */
    private fun getPrintList() {
        val baseCallback = BaseCallback(context!!)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val response = Gson().fromJson<ResultBean<ShopPrintList>>(
                    response,
                    object : TypeToken<ResultBean<ShopPrintList>>() {}.getType()
                )
                val resultBean = response.data
                // An empty or missing list leaves the RecyclerView without an adapter. view?.apply
                // skips the update if the view is already gone when the response arrives.
                if (!resultBean?.sellerOpusList.isNullOrEmpty()) {
                    view?.apply {
                        if (this.findViewById<RecyclerView>(R.id.itemList) != null) {
                            // A span count of 1 with orientation 1 (vertical) lays the items out
                            // as a plain one-column vertical list.
                            this.findViewById<RecyclerView>(R.id.itemList).layoutManager = GridLayoutManager(this@ShopPrintFragment.context!!,1,1,false)
                            this.findViewById<RecyclerView>(R.id.itemList).adapter = ShopHomeWorkAdapter(resultBean.sellerOpusList)
                        }
                    }
                }
            }

            override fun onFailed(response: RequestResult) {
                // The context check avoids a toast after the fragment has been detached.
                context?.let { Toast.makeText(it, response.message, Toast.LENGTH_SHORT).show() }
            }
        })
        val json = Gson().toJson(
            Page(
                pageNum = 1, pageSize = 10, t = SellerOpusPara(
                    socId = param2!!, sellerId = param1!!, opusType = ""
                )
            )
        )
        OkHttpUtils.postString()
            .url(RootUrlUtil().sellerOpusListUrl)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    companion object {
        /**
         * @param param1 Seller id.
         * @param param2 Soc id.
         * @return A new instance of fragment ShopPrintFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ShopPrintFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
