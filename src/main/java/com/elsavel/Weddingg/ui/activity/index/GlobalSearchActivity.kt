/*
 * Provides a search entry screen that combines locally stored history with hot words from the
 * server. onCreate runs initData before initView because initView renders the history list that
 * initData fills from the word table of BookStore.db; initData also starts an asynchronous
 * hot-word request. Pressing search on the keyboard first checks the saved search-word list and
 * jumps to a matching entry's target; otherwise it routes to the search engine page. The buttons
 * close the page, clear history, or toggle the hot-word area.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.SearchLabel
import com.elsavel.Weddingg.bean.index.SearchLabelList
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ConfirmDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.example.databasetest.MyDatabaseHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_global_search.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class GlobalSearchActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Filled once in initData. Clearing history removes the labels from the view but does not
     * empty this list.
     */
    private val historyWordList = ArrayList<SearchLabel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_search)
        //1.沉浸状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()

        initData()

        initView()

    }


    fun initData() {
        // 查询word表
        val dbHelper = MyDatabaseHelper(this, "BookStore.db", 3)
        val db = dbHelper.readableDatabase
        // A query with no columns, filter or order returns every row, and each row's word column
        // becomes one SearchLabel.
        val cursor = db.query("word", null, null, null, null, null, null)
        while (cursor.moveToNext()) {
            val myword = cursor.getString(cursor.getColumnIndex("word"))
            historyWordList.add(SearchLabel(myword))
        }
        // The cursor, database and helper are all closed as soon as the read ends.
        cursor.close()
        db.close()
        dbHelper.close()

        //获取热荐搜索词列表
        var callback = BaseCallback(this@GlobalSearchActivity)
        callback.setResponse(object : BaseCallback.Response {
            // The body is parsed as ResultBean<SearchLabelList>; a null or empty list hides the
            // whole hotRecommend section, and failures are ignored.
            override fun onSuccess(response: String?) {
                val typeOf = object : TypeToken<ResultBean<SearchLabelList>>() {}.type
                val bean = Gson().fromJson<ResultBean<SearchLabelList>>(response, typeOf)
                var list = bean.data.list
                if (list.isNullOrEmpty()) {
                    hotRecommend.visibility = View.GONE
                } else {
                    hotSearchWord.setLables(list, true, 0)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        })

        // Posts an empty JSON object to the hot-word URL with the stored token as the token
        // header.
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().hotWordListUrl)
            .content("{}")
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    fun initView() {
        //渲染历史搜索词
        previousSearchWord.setLables(historyWordList, true, 1)


        // 监听键盘回车事件
        //回车后，进入搜索结果页
        searchBox.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val word = searchBox.text.toString().trim()
                val list = MmkvHelper.getSearchWordList()
                // The first exact match on searchKey redirects through skipRule with that entry's
                // ids and skips the search page.
                if (!list.isNullOrEmpty()) {
                    for (i in list) {
                        if (i.searchKey == word) {
                            GetIntentUtil.skipRule(i.eventClickId, this, i.eventSellerId, "")
                            return@setOnEditorActionListener false
                        }
                    }
                }
                ARouter.getInstance()
                    .build("/index/searchEngine")
                    .withString("word", word)
                    .navigation()

            }
            // Every branch returns false, so the editor action is never consumed.
            false
        }
        btnCancel.setOnClickListener(this)
        deleteBt.setOnClickListener(this)
        hideBt.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnCancel -> {
                finish()
            }

            R.id.deleteBt -> {
                var dialog = ConfirmDialog(this@GlobalSearchActivity, "确定清空历史搜索?")
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                dialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                    override fun onCancelClick() {
                        dialog.cancel()
                    }

                    override fun onItemClick() {
                        dialog.cancel()
                        // Clears the label view, shows the hidden-history text, and deletes the
                        // rows with an id of at least 1 through a new helper that uses the same
                        // name and version as initData.
                        previousSearchWord.removeLables()
                        hideHistoryText.visibility = View.VISIBLE
                        var dbHelper = MyDatabaseHelper(baseContext, "BookStore.db", 3)
                        var db = dbHelper.writableDatabase
                        db.delete("word", "id >=?", arrayOf("1"))
                        db.close()
                        dbHelper.close()
                    }
                })
            }
            R.id.hideBt -> {
                // When hideBtStatus is true the hot words are visible; each press flips the flag
                // together with the icon, the hot-word view and the hidden text.
                if (hideBtStatus) {
                    hideBt.setImageResource(R.mipmap.biyan)
                    hotSearchWord.visibility = View.GONE
                    hideText.visibility = View.VISIBLE
                    hideBtStatus = false
                } else {
                    hideBt.setImageResource(R.mipmap.kejian)
                    hotSearchWord.visibility = View.VISIBLE
                    hideText.visibility = View.GONE
                    hideBtStatus = true
                }
            }
        }
    }

    /**
     * Starts true, so the first press hides the hot words.
     */
    private var hideBtStatus = true

}
