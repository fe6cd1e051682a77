package com.elsavel.Weddingg.core.viewmodel.index

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.community.MarryDiscussTop
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 社区 "Wed答": the top block (answering sellers, hot questions, weddings, topics) of the
 * current city and the topic posts (channel "3"), sorted hot ("2") or new ("3").
 */
class MarryDiscussViewModel : BaseViewModel() {

    val topicIndexLiveData = MutableLiveData<MarryDiscussTop>()
    val sysPostsList = MutableLiveData<MarryArticleList>()

    fun getTopicIndex(activity: Activity?) {
        remoteDataSource.enqueue({
            getTopicIndex(RequestBodyPara(sellerCityId = SharedPreferUtil.getDateString("cityId")))
        }) {
            onSuccess {
                topicIndexLiveData.value = it
            }
        }
    }

    /**
     * @param remark "2" hot, "3" new
     * @param showLoading a wait dialog over the activity while the page loads
     */
    fun getSysPosts(activity: Activity?, pageNum: Int, remark: String, showLoading: Boolean = true) {
        val userId = MmkvHelper.getUserId()
        remoteDataSource.enqueue({
            getSysPosts(
                PageBean(
                    current = pageNum,
                    data = RequestBodyPara(
                        remark = remark,
                        isDel = "2",
                        type = "3",
                        status = "3",
                        replyUserId = userId
                    )
                )
            )
        }) {
            onStart {
                if (showLoading && activity != null) WaitDialog.show(activity, "加载中")
            }
            onSuccess {
                sysPostsList.value = it
            }
            onFinally {
                if (showLoading && activity != null) WaitDialog.dismiss()
            }
        }
    }
}
