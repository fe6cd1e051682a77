/*
 * Reads the user's cart entries at one seller into carTeamListLiveData and sends changes to a
 * single entry back. updateItem reports success through deleteResult, carrying the same entry and
 * its list position, instead of reloading the list.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.bean.mine.CarTeamItemList
import com.elsavel.Weddingg.core.bean.HttpWrapBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 我的车队: the user's car cart at one seller, and changing or deleting (isDel "1") an entry.
 */
class MineCarTeamViewModel : BaseViewModel() {

    val carTeamListLiveData = MutableLiveData<CarTeamItemList>()

    /**
     * A success carries a map with the updated "item" and its "position" in the list.
     */
    val deleteResult = MutableLiveData<HttpWrapBean<Any>>()

    fun getItemList(sellerId: String?) {
        remoteDataSource.enqueue({
            // A null sellerId is passed on as it is.
            getUserShoppingCarCartList(RequestBodyPara(userId = MmkvHelper.getUserId(), sellerId = sellerId))
        }) {
            onSuccess {
                carTeamListLiveData.value = it
            }
        }
    }

    fun updateItem(item: CarTeamItem, position: Int) {
        remoteDataSource.enqueue({
            // Changing the quantity and deleting use the same call; which one happens depends on
            // item.isDel, so it must already be set on item before calling.
            updateUserShoppingCarCart(
                RequestBodyPara(
                    userId = MmkvHelper.getUserId(),
                    uscId = item.uscId,
                    goodsNum = item.goodsNum,
                    isDel = item.isDel
                )
            )
        }) {
            onSuccess {
                // The list is not reloaded here; item and position are handed back exactly as they
                // were given.
                deleteResult.value = HttpWrapBean.success(hashMapOf("item" to item, "position" to position))
            }
            onFailed {
                TipDialog.show(it.errorMessage, WaitDialog.TYPE.ERROR)
            }
            onFailToast { false }
        }
    }
}
