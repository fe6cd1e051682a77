/*
 * Lists the combos of one category in one city in a two-column staggered grid, 10 per page. Each
 * new page is added to an adapter that lives as long as the fragment. The first page loads when
 * the view is created and the adapter is still empty. Later pages load through the load-more
 * listener, and a tapped item is passed to GetIntentUtil.skipRule with its goods id, class id and
 * version.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.HomeComboPara
import com.elsavel.Weddingg.ui.adapter.NewHomeComboRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.fragment_new_home_combo.*

private const val ARG_PARAM1 = "scId"
/**
 * This value is sent as the city in HomeComboPara, instead of the city stored in SharedPreferUtil.
 */
private const val ARG_PARAM2 = "sellerCityId"

/**
 * A simple [Fragment] subclass.
 * Use the [NewHomeComboFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewHomeComboFragment : Fragment() {
    /**
     * param1 holds the scId argument and param2 the sellerCityId argument, both read in onCreate;
     * the page lists the combos of that category in that city, 10 a page, as HomeComboFragment.
     */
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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_home_combo, container, false)
    }

    /**
     * Because the adapter belongs to the fragment instance and not its view, a recreated view gets
     * back the items already loaded along with the current pageNum.
     */
    private val mAdapter = NewHomeComboRcAdapter(R.layout.combo_list_item, ArrayList())
    private var pageNum = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        comboListBox.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        comboListBox.adapter = mAdapter
        // position indexes the adapter's data, so the tapped item is the combo shown at that
        // position.
        mAdapter.setOnItemClickListener { _, _, position ->
            val combo = mAdapter.data[position]
            GetIntentUtil.skipRule("16", requireContext(), combo.goodsId, combo.classId, combo.goodsVersion)
        }
        // finishLoadMore runs right after the request is sent, without waiting for the reply.
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getComboList()
            refreshLayout.finishLoadMore()
        }
        // This check keeps a recreated view from loading page 1 again and adding duplicates to the
        // kept data.
        if (mAdapter.data.isEmpty()) getComboList()
    }

    /**
     * Each call requests the current pageNum. A successful reply adds its items to the shared
     * adapter.
     */
    private fun getComboList() {
        val response = BaseCallback(requireContext()).apply {
            setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val type = object : TypeToken<ResultBean<ShopHomeComboList?>?>() {}.type
                    val list = Gson().fromJson<ResultBean<ShopHomeComboList?>>(response, type).data?.list
                    // A page shorter than 10, or an empty one, is treated as the last page. The
                    // safe call skips this when the view is gone and the lookup yields null.
                    if (list.isNullOrEmpty() || list.size < 10) refreshLayout?.finishLoadMoreWithNoMoreData()
                    // Non-empty pages go to addData on the same adapter instead of replacing it.
                    if (!list.isNullOrEmpty()) mAdapter.addData(list)
                }

                override fun onFailed(response: RequestResult) {
                    // This undoes the load-more increment so the next attempt asks for the same
                    // page, and pageNum never drops below 1.
                    if (pageNum > 1) pageNum--
                }
            })
        }
        // The request body is Page(pageNum, 10, HomeComboPara(param1, param2)).
        val s = Gson().toJson(Page(pageNum, 10, HomeComboPara(param1, param2)))
        OkHttpUtils.postString().url(RootUrlUtil().indexQuerySellerGoodsList).content(s)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build()
            .execute(response)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NewHomeComboFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NewHomeComboFragment().apply {
                    // Both values are stored under the keys that onCreate reads back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
