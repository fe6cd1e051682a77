/*
 * Loads one page of posts for the channel given at construction; subclasses add their own data.
 * The page goes to sysPostsList, and an optional wait dialog covers the load.
 */
package com.elsavel.Weddingg.core.viewmodel.index

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * The posts of one community channel (type), shared by the 社区 tabs' view models.
 */
open class MarryPostsViewModel(private val type: String) : BaseViewModel() {

    /**
     * Holds only the latest page; each call overwrites it.
     */
    val sysPostsList = MutableLiveData<MarryArticleList>()

    /**
     * @param remark "2" hot, "3" new
     * @param showLoading a wait dialog over the activity while the page loads
     */
    fun getSysPosts(activity: Activity?, pageNum: Int, remark: String, showLoading: Boolean = true) {
        // Sent as replyUserId; it is read once before the request is queued.
        val userId = MmkvHelper.getUserId()
        remoteDataSource.enqueue({
            // Page size is PageBean's default 10; isDel "2" and status "3" are fixed filters on
            // every call.
            getSysPosts(
                PageBean(
                    current = pageNum,
                    data = RequestBodyPara(
                        remark = remark,
                        isDel = "2",
                        type = type,
                        status = "3",
                        replyUserId = userId
                    )
                )
            )
        }) {
            onStart {
                // Shown only when both showLoading is true and an activity is given.
                if (showLoading && activity != null) WaitDialog.show(activity, "加载中")
            }
            onSuccess {
                sysPostsList.value = it
            }
            onFinally {
                // onFinally runs after success and failure alike; the same condition as in onStart
                // means a dialog is dismissed only when one was shown.
                if (showLoading && activity != null) WaitDialog.dismiss()
            }
        }
    }
}
