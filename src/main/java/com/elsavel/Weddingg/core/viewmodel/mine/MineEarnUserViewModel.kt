/*
 * Loads one page of ten users recommended by the current user into userListLiveData; each success
 * replaces the previous page.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.mine.RecommendUserList
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper

/**
 * 推荐官收益-我推荐的用户, 10 a page.
 */
class MineEarnUserViewModel : BaseViewModel() {

    val userListLiveData = MutableLiveData<RecommendUserList>()

    fun getUserList(pageNum: Int) {
        remoteDataSource.enqueue({
            // pageNum is sent unchanged, so the caller decides which number is the first page.
            recommendList(PageBean(pageNum, 10, RequestBodyPara(userId = MmkvHelper.getUserId())))
        }) {
            onSuccess {
                userListLiveData.value = it
            }
        }
    }
}
