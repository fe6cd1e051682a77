/*
 * Sends a user's evaluation of a ring appointment and uploads chosen images, reporting outcomes
 * through two LiveData fields. submitEvaluate builds one request body from the stored user info
 * and the appointment, then signals success with an empty wrapped result or shows an error tip
 * dialog on failure. uploadImage posts each image as its own multipart request, and the callbacks
 * share two counters that drive a progress dialog and a final summary.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData

import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.core.bean.HttpWrapBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.mine.UserEvaluateVo
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import java.io.File

class AppointmentRingCommentViewModel : BaseViewModel() {
    /**
     * Set only after a successful submission; the payload is an empty string, so observers react
     * to the event itself, not to its content.
     */
    val resultLiveData =
        MutableLiveData<HttpWrapBean<Any>>()

    fun submitEvaluate(
        userEvaluateVo: UserEvaluateVo,
        appointmentDetail: ShopAppointmentRingDetail,
    ) {
        val userInfo = MmkvHelper.getUserInfo()
        // nickname and userId come from the cached user info and are null when none is stored; the
        // single evaluation is wrapped in a one-element list.
        val params = RequestBodyPara(
            evaluateVoList = arrayListOf(userEvaluateVo),
            nickname = userInfo?.nickname,
            sellerId = appointmentDetail.sellerId,
            userId = userInfo?.userId,
            abId = appointmentDetail.id,
            ueEvaluateSource = "1"
        )
        remoteDataSource.enqueue({
            insertUserEvaluate(params)
        }) {
            onSuccess {
                resultLiveData.value = HttpWrapBean.success("")
            }
            onFailed {
                TipDialog.show(
                    it.errorMessage,
                    WaitDialog.TYPE.ERROR
                )
            }
            onFailToast { false }
        }
    }


    /**
     * @param imageList 需要上传的图片
     */
    fun uploadImage(imageList: List<LocalMedia>) {
        // Each callback raises exactly one of these counters, so their sum reaching size marks the
        // last finished upload. For example, with three images where two succeed and one fails,
        // the third callback makes the sum 3, dismisses the dialog and toasts 成功：2,失败：1.
        var successNum = 0
        var failedNum = 0
        val size = imageList.size
        WaitDialog.show(
            "上传中$successNum/$size",
            successNum.toFloat() / size
        )
        imageList.forEach {
            // Names the upload after the current time in milliseconds with a .jpg suffix, whatever
            // the source format is.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            OkHttpUtils.post()
                .addFile("file", fileName, File(it.realPath))
                .url(RootUrlUtil().uploadFile)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(
                        call: Call?,
                        e: Exception?,
                        id: Int,
                    ) {
                        failedNum++
                        if (successNum + failedNum == size) {
                            WaitDialog.dismiss()
                            ToastUtils.showShort(
                                "上传结束，成功：$successNum,失败：$failedNum"
                            )
                        }
                    }
                    override fun onResponse(
                        response: String?,
                        id: Int,
                    ) {
                        // A null or blank body counts as a failure even though the request itself
                        // completed.
                        if (!response.isNullOrBlank()) {
                            successNum++
                            imageUrlLiveData.value = response
                            WaitDialog.show(
                                "上传中$successNum/$size",
                                successNum.toFloat() / size
                            )
                            if (successNum + failedNum == size) {
                                WaitDialog.dismiss()
                                // When every image succeeds, the dialog closes silently; the
                                // summary toast appears only if some upload failed.
                                if (successNum != size) {
                                    ToastUtils.showShort(
                                        "上传结束，成功：$successNum,失败：$failedNum"
                                    )
                                }
                            }
                        } else {
                            failedNum++
                            if (successNum + failedNum == size) {
                                WaitDialog.dismiss()
                                ToastUtils.showShort(
                                    "上传结束，成功：$successNum,失败：$failedNum"
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * Receives the server response of each successful upload, one value per image, in the order
     * the uploads complete.
     */
    val imageUrlLiveData = MutableLiveData<String>()

}
