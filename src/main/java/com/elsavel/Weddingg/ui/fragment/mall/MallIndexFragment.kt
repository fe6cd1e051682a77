/*
 * Shows a mall page with a horizontal first-level category strip, a second-level category list and
 * a two-column goods grid that supports pull-to-refresh and paging. initData asks the view model
 * for categories, and the category observer builds both category adapters. Choosing a category
 * stores its id in param1 and calls requestGoods, which sends the page number and that id to the
 * view model. The goods observer replaces the grid adapter on page 1 and passes later pages to the
 * existing adapter. pageNum, param1 and the goods adapter sit in the companion object, so every
 * instance shares them and they outlive the view.
 */
package com.elsavel.Weddingg.ui.fragment.mall

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.core.viewmodel.index.MallIndexViewModel
import com.elsavel.Weddingg.ui.activity.mall.MallGoodListActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.MallFirstCategoryRcAdapter
import com.elsavel.Weddingg.ui.adapter.MallGoodRcAdapter
import com.elsavel.Weddingg.ui.adapter.MallSecondCategoryRcAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil

import kotlinx.android.synthetic.main.fragment_mall_index.*

private const val ARG_PARAM1 = "categoryId"

/**
 * A simple [Fragment] subclass.
 * Use the [MallIndexFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MallIndexFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Page for the next goods request; requestGoods(true) resets it to 1 and each load-more
         * adds 1.
         */
        private var pageNum = 1
        private var mAdapter: MallGoodRcAdapter? = null
        /**
         * Category id sent with every goods request, taken from the newInstance argument or from
         * the last tapped category.
         */
        private var param1: String? = null

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment MallIndexFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            MallIndexFragment().apply {
                // The argument is read only when the category list arrives, where it overrides the
                // default child selection.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    /**
     * The trailing block registers both observers on the view model's live data, using the given
     * owner it.
     */
    private val mallIndexViewModel: MallIndexViewModel by getViewModel(MallIndexViewModel::class.java) {
        categoryListLiveData.observe(it){ list ->
            val adapter = MallFirstCategoryRcAdapter(list)
            firstCategoryBox.adapter = adapter
            adapter.setOnItemClickListener(object : MallFirstCategoryRcAdapter.OnItemClickListener {
                override fun onItemClick(view: View, category: ComboCategory) {
                    // A first-level category without children is queried by its own id and gets an
                    // empty second list; otherwise its first child is queried, e.g. children [a,
                    // b] request goods for a.
                    var sysClassificationList = category.sysClassificationList
                    if (sysClassificationList.isNullOrEmpty()){
                        sysClassificationList = mutableListOf()
                        param1 = category.scId
                        requestGoods(true)
                    }else{
                        param1 = category.sysClassificationList?.get(0)?.scId
                        requestGoods(true)
                    }

                    // Each tap builds a fresh second-level adapter, replacing the one shown
                    // before.
                    MallSecondCategoryRcAdapter(sysClassificationList).apply {
                        setOnItemClickListener(object : MallSecondCategoryRcAdapter.OnItemClickListener {
                            override fun onItemClick(view: View, category: ComboCategory) {
                                param1 = category.scId
                                requestGoods(true)
                            }
                        })
                    }.also { secondAdapter ->
                        mallSecondCategoryBox.adapter = secondAdapter
                    }
                }
            })

            // On first load, select the category that newInstance was given, else the first child
            // of the first category, so goods appear without a tap. If the first category has no
            // child, no goods are requested here.
            if (list.isNotEmpty() && list[0].sysClassificationList != null && list[0].sysClassificationList!!.isNotEmpty()) {

                // This runs on every emission of the category list, so a given argument wins each
                // time, not only the first.
                param1 = arguments?.getString(ARG_PARAM1) ?: list[0].sysClassificationList!![0].scId

                requestGoods(true)

                MallSecondCategoryRcAdapter(list[0].sysClassificationList!!).apply {
                    setOnItemClickListener(object : MallSecondCategoryRcAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, category: ComboCategory) {
                            param1 = category.scId
                            requestGoods(true)
                        }
                    })
                }.also { secondAdapter ->
                    mallSecondCategoryBox.adapter = secondAdapter
                }
            }
        }

        // Fewer than ten items means a last page, e.g. 9 items or a null list disables load-more
        // while exactly 10 keeps it on.
        comboListLiveData.observe(it){ list ->
            if(list.list == null || (list.list?.size ?: 0) < 10){
                refreshLayout.setEnableLoadMore(false)
            }else{
                refreshLayout.setEnableLoadMore(true)
            }
            // pageNum is read when data arrives, so page 1 rebuilds the adapter and any later page
            // goes to the adapter's refresh.
            if(pageNum == 1) {
                mAdapter = MallGoodRcAdapter(list.list)
                goodListBox.adapter = mAdapter
            }else{
                mAdapter?.refresh(list.list)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mall_index, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The goods adapter is static and outlives this view, so it is detached here to release the
     * RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        goodListBox.adapter = null
    }

    override fun onResume() {
        super.onResume()
        BitmapUtil.setBitmap(btnMessage, R.mipmap.tixing)
    }

    private fun initView() {

        firstCategoryBox.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mallSecondCategoryBox.layoutManager = LinearLayoutManager(context)
        // Goods show in two vertical columns.
        goodListBox.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        //软键盘回车监听
        searchBox.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action opens the goods list with the typed word;
                // returning false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startActivity(
                        Intent(
                            context,
                            MallGoodListActivity::class.java
                        ).putExtra("word", searchBox.text.toString())
                    )
                }
                return false
            }
        })

        // Refresh ends right after the request is sent, not when the data arrives.
        refreshLayout.setOnRefreshListener {
            requestGoods(true)
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is raised before requesting, so after page 1 this asks for page 2 without
            // resetting.
            pageNum ++
            requestGoods(false)
            refreshLayout.finishLoadMore()
        }

        btnMessage.setOnClickListener(this)

    }

    override fun initData() {
        // Goods are only requested once categories arrive and one is selected.
        mallIndexViewModel.getCategoryList()
    }

    /**
     * true starts again from page 1; false keeps the page already set by load-more.
     */
    fun requestGoods(isInit: Boolean){
        if(isInit) pageNum = 1
        mallIndexViewModel.getComboList(pageNum, param1)
    }

    override fun onClick(v: View?) {
        // Only the message button is handled; it opens the message home.
        when (v?.id) {
            R.id.btnMessage -> {
                startActivity(
                    Intent(
                        context,
                        MessageHomeActivity::class.java
                    )
                )
            }

        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_mall_index
    }

}
