/*
 * Backs the wedding-car combo detail page. Each method queues one request on remoteDataSource and
 * hands the result to a LiveData, a toast or the passed view. The collect toggle and the
 * add-to-team call also change the icon and the dialogs they are given, so they must run on the
 * main thread while those views are alive.
 */
package com.elsavel.Weddingg.core.viewmodel.combo

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.combo.CarSpec
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.CarTeamBuyDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.shop.ShopComboDetail
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 婚车套餐详情: the combo, the seller's preset questions, collecting the combo and adding a car
 * spec to the car team (cart).
 */
class WeddingCarComboDetailViewModel : BaseViewModel() {

    /**
     * Set with the detail of the last getComboDetail call; a failure leaves the old value and
     * shows the default toast.
     */
    val comboDetailLiveData = MutableLiveData<ShopComboDetail>()
    val problemListLiveData = MutableLiveData<ArrayList<MessageQuestion>>()

    fun getComboDetail(goodsId: String) {
        // The user id comes from MmkvHelper at the time the request is built.
        remoteDataSource.enqueue({
            comboDetailUrl(RequestBodyPara(goodsId = goodsId, userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                comboDetailLiveData.value = it
            }
        }
    }

    /**
     * 提问内容 preset by the seller.
     */
    fun getProblemList(sellerId: String?) {
        remoteDataSource.enqueue({
            selectListProblem(RequestBodyPara(sellerId = sellerId))
        }) {
            onSuccess {
                problemListLiveData.value = it
            }
            // Returning false keeps the failure toast from showing, so a missing question list
            // fails silently.
            onFailToast { false }
        }
    }

    /**
     * Toggles the collection of the combo (collectType "2"). The icon's tag holds the state: "1"
     * collected, "2" not. The current state is sent as isDel ("1" removes, "2" adds), and the tag
     * and icon flip on success.
     */
    fun userCollection(goodsId: String, icon: ImageView) {
        // The state is read before the call, so the success branch flips from the state that was
        // sent. Example: tag "1" sends isDel "1", and on success the tag becomes "2" with the
        // empty icon.
        val collected = icon.tag == "1"
        remoteDataSource.enqueue({
            insertUserCollection(
                RequestBodyPara(
                    baseId = goodsId,
                    collectType = "2",
                    userId = MmkvHelper.getUserId(),
                    isDel = if (collected) "1" else "2"
                )
            )
        }) {
            onSuccess {
                if (collected) {
                    icon.tag = "2"
                    icon.setImageResource(R.mipmap.guanzhu)
                    ToastUtil.blackToast("取消收藏成功")
                } else {
                    icon.tag = "1"
                    icon.setImageResource(R.mipmap.guanzhu_have)
                    ToastUtil.blackToast("收藏成功")
                }
            }
        }
    }

    /**
     * 加入车队. Without a chosen spec nothing is sent.
     */
    fun insertUserShoppingCarCart(spec: CarSpec?, goodsNum: Int, goodsMold: String?, buyDialog: CarTeamBuyDialog?) {
        // Checked before any request, so a null spec never reaches the server.
        if (spec == null) {
            ToastUtil.blackToast("请选择规格")
            return
        }
        remoteDataSource.enqueue({
            insertUserShoppingCarCart(
                RequestBodyPara(
                    userId = MmkvHelper.getUserId(),
                    goodsId = spec.goodsId,
                    sellerId = spec.sellerId,
                    sgcsId = spec.sgcsId,
                    goodsNum = goodsNum,
                    goodsMold = goodsMold
                )
            )
        }) {
            // The wait dialog opened here is closed in onSuccess, and on failure the error is
            // shown through TipDialog.
            onStart {
                WaitDialog.show("加入中")
            }
            onSuccess {
                WaitDialog.dismiss()
                buyDialog?.dismiss()
                ToastUtil.blackToast("已加入车队")
            }
            onFailed {
                TipDialog.show(it.errorMessage, WaitDialog.TYPE.ERROR)
            }
            // Suppresses the default toast so the error appears only in the TipDialog.
            onFailToast { false }
        }
    }
}
