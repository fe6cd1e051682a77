/*
 * Shows a searchable two-column grid of goods. The list comes from posting a Page/SearchPara JSON
 * body, with the stored token as a header, to the search URL. The search word comes from the
 * intent's "word" extra or from the keyboard search action. The sort code comes from the three
 * sort buttons. Each change calls requestGoodsList, which replaces the grid adapter on success.
 */
package com.elsavel.Weddingg.ui.activity.mall

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.adapter.MallGoodRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_mall_good_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MallGoodListActivity: SwipeBackActivity(), View.OnClickListener {

	/**
	 * Search text sent in SearchPara; it stays null until a "word" extra arrives or a search is
	 * submitted.
	 */
	private var word: String? = null
	/**
	 * Sort code sent as SearchPara's fourth argument: "1" for default, "4" for hot, and "3" or "2"
	 * for price.
	 */
	private var comprehensive: String? = null
	
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_good_list)

        ImmersionBar.with(this)
                .transparentStatusBar()
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init()

        initView()
    }
	
	private fun requestGoodsList() {
		// A new callback is built on each call, and failures are ignored, so the grid keeps its
		// previous contents.
		val callback = BaseCallback(this)
		
		callback.setResponse(object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				// The anonymous subclass keeps the generic argument, so Gson can parse the nested
				// list.
				val shopListTypeToken = object : TypeToken<ResultBean<ShopHomeComboList>>() {}.type
				val shopHomeList = Gson().fromJson<ResultBean<ShopHomeComboList>>(response, shopListTypeToken).data.list
				itemList.adapter =  MallGoodRcAdapter(shopHomeList)
			}
			
			override fun onFailed(response: RequestResult) { }
		})
		val requestUrl = RootUrlUtil().searchAllUrl
		// Only word and comprehensive vary between requests; the other arguments are constant.
		val body = Page(1, 100, SearchPara(word, "4", "", comprehensive))
		OkHttpUtils.postString().url(requestUrl).content(Gson().toJson(body)).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
				.build().execute(callback)
	}

    fun initView() {
		// This default sort matches the default button being selected below.
		comprehensive = "1"
		val extras = intent.extras
		word = extras?.getString("word")
        btnDefault.isSelected = true

        itemList.layoutManager = GridLayoutManager(this, 2, LinearLayout.VERTICAL, false)

        searchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the box holds text.
                if (searchBox.text.isEmpty()) {
                    clearInput.visibility = View.GONE
                } else {
                    clearInput.visibility = View.VISIBLE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Searching reads the box into word and reloads; returning false leaves the action to
        // default handling.
        searchBox.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				word = searchBox.text.toString()
				requestGoodsList()
            }

            return@setOnEditorActionListener false
        }
		// Automatic loading happens only when the activity was launched with a word. setText also
		// makes clearInput visible through the watcher.
		if (word != null) {
			searchBox.setText(word)
			thread(start = true) {
				requestGoodsList()
			}
		}

        btnCancel.setOnClickListener(this)
        clearInput.setOnClickListener(this)
        btnDefault.setOnClickListener(this)
        btnHot.setOnClickListener(this)
        btnPrice.setOnClickListener(this)
    }

    /**
     * Clears all three highlights, selects one, sets the sort code, then reloads. Price is
     * highlighted through priceText, not btnPrice.
     */
    private fun changeButton(type: String) {

        btnDefault.isSelected = false
        btnHot.isSelected = false
        priceText.isSelected = false

        when(type) {
            "1" -> { btnDefault.isSelected = true; comprehensive="1" }
            "2" -> { btnHot.isSelected = true; comprehensive="4" }
            "3" -> {priceText.isSelected = true; comprehensive=if(comprehensive=="3") "2" else "3"}
        }
		requestGoodsList()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnCancel -> { finish() }
            // Clearing the text hides clearInput through the watcher, but the list is not
            // reloaded.
            R.id.clearInput -> { searchBox.text.clear() }
            R.id.btnDefault -> { changeButton("1") }
            R.id.btnHot -> { changeButton("2") }
            R.id.btnPrice -> { changeButton("3") }
        }
    }

}
