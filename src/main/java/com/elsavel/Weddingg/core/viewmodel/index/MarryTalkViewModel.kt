package com.elsavel.Weddingg.core.viewmodel.index

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.core.bean.RequestBodyPara

/**
 * 社区 "Ing说": post themes and the posts (channel "2"), sorted hot ("2") or new ("3").
 */
class MarryTalkViewModel : MarryPostsViewModel("2") {

    val themeListLiveData = MutableLiveData<ArrayList<MarryIndexCategory>>()

    /**
     * Themes that are neither deleted nor disabled.
     */
    fun getThemeList() {
        remoteDataSource.enqueue({
            getSysPostThemeList(RequestBodyPara(isDel = "2", isDisabled = "1"))
        }) {
            onSuccess {
                // A null reply posts an empty list, so observers always get a list.
                themeListLiveData.value = it ?: arrayListOf()
            }
        }
    }
}
