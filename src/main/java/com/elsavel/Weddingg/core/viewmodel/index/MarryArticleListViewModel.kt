/*
 * Requests one page of posts, filtered by type, theme and remark and optionally limited to the
 * current user, and publishes the result through a LiveData the UI observes; only a successful
 * response changes that value.
 */
package com.elsavel.Weddingg.core.viewmodel.index

import androidx.lifecycle.MutableLiveData

import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper

class MarryArticleListViewModel : BaseViewModel() {

    /**
     * Holds the latest successful page; each new page replaces the previous value instead of being
     * appended to it.
     */
    val sysPostsList: MutableLiveData<MarryArticleList> = MutableLiveData()

    fun getSysPosts(
        pageNum: Int,
        type: String,
        themeId: String?,
        isMine: Boolean,
        remark: String?,
    ) {
        // The stored id is read once and used as replyUserId on every request, and also as the
        // userId filter when isMine is true.
        val userId = MmkvHelper.getUserId()
        remoteDataSource.enqueue({
            getSysPosts(
                PageBean<RequestBodyPara>(
                    current = pageNum,
                    data = RequestBodyPara(
                        themeId = themeId,
                        // only the current user's posts when isMine is set
                        userId = if (isMine) userId else "",
                        remark = remark,
                        isDel = "2",
                        type = type,
                        status = "3",
                        replyUserId = userId
                    )
                )
            )
        }) {
            onSuccess {
                sysPostsList.value = it
            }
        }
    }

}
