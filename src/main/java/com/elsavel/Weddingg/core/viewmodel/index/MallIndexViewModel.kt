/*
 * Feeds the mall index: one request for the category tabs, and one paged request for the goods of
 * a category. Results go straight to LiveData.
 */
package com.elsavel.Weddingg.core.viewmodel.index

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil

/**
 * 商城首页: goods categories (scType 2) and the goods of one category, 10 a page.
 */
class MallIndexViewModel : BaseViewModel() {

    val categoryListLiveData = MutableLiveData<List<ComboCategory>>()
    val comboListLiveData = MutableLiveData<ShopHomeComboList>()

    fun getCategoryList() {
        remoteDataSource.enqueue({
            querySysClassificationAll(RequestBodyPara(scType = "2"))
        }) {
            onSuccess {
                // A null category list becomes an empty list.
                categoryListLiveData.value = it.sysClassificationList ?: arrayListOf()
            }
        }
    }

    /**
     * @param scId the category whose goods are listed; "1" sorts them by the default order
     */
    fun getComboList(pageNum: Int, scId: String?) {
        // pageNum is sent as is, counting from 1 as PageBean does; each reply replaces the last,
        // so appending pages is left to the observer.
        remoteDataSource.enqueue({
            querySellerGoodsList(
                PageBean(
                    pageNum, 10,
                    RequestBodyPara(
                        goodsType = scId,
                        sellerCityId = SharedPreferUtil.getDateString("cityId"),
                        comprehensive = "1"
                    )
                )
            )
        }) {
            onSuccess {
                comboListLiveData.value = it
            }
        }
    }
}
