package com.elsavel.Weddingg.core.viewmodel.index

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 社区 "Ing说": post themes and the posts (channel "2"), sorted hot ("2") or new ("3").
 */
class MarryTalkViewModel : BaseViewModel() {

    val themeListLiveData = MutableLiveData<ArrayList<MarryIndexCategory>>()
    val sysPostsList = MutableLiveData<MarryArticleList>()

    /**
     * Themes that are neither deleted nor disabled.
     */
    fun getThemeList() {
        remoteDataSource.enqueue({
            getSysPostThemeList(RequestBodyPara(isDel = "2", isDisabled = "1"))
        }) {
            onSuccess {
                themeListLiveData.value = it ?: arrayListOf()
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
                        type = "2",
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
