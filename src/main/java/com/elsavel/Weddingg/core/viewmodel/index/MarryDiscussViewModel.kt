package com.elsavel.Weddingg.core.viewmodel.index

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.bean.community.MarryDiscussTop
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil

/**
 * 社区 "Wed答": the top block (answering sellers, hot questions, weddings, topics) of the
 * current city and the topic posts (channel "3"), sorted hot ("2") or new ("3").
 */
class MarryDiscussViewModel : MarryPostsViewModel("3") {

    val topicIndexLiveData = MutableLiveData<MarryDiscussTop>()

    fun getTopicIndex(activity: Activity?) {
        remoteDataSource.enqueue({
            // The top block follows the city stored under "cityId". After the city changes, it has
            // to be asked for again.
            getTopicIndex(RequestBodyPara(sellerCityId = SharedPreferUtil.getDateString("cityId")))
        }) {
            onSuccess {
                topicIndexLiveData.value = it
            }
        }
    }
}
