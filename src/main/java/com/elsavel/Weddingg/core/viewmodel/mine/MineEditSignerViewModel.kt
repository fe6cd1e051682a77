/*
 * Sends the new autograph for the user id held in MmkvHelper. A wait dialog shows while the
 * request runs, and an error tip shows if it fails.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import android.app.Activity
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 个性签名: saves the signature, refreshes the stored user info and closes the page.
 */
class MineEditSignerViewModel : BaseViewModel() {

    fun updatePersonalInfo(activity: Activity, autograph: String) {
        remoteDataSource.enqueue({
            updateUser(RequestBodyPara(userId = MmkvHelper.getUserId(), autograph = autograph))
        }) {
            onStart {
                WaitDialog.show("保存中")
            }
            onSuccess {
                WaitDialog.dismiss()
                // The user info is reloaded after the save so the locally kept data picks up the
                // new autograph before the page closes.
                HttpRequestUtil().queryUserInfo()
                ToastUtil.blackToast("保存成功")
                activity.finish()
            }
            // On failure the activity stays open, so the entered text is kept for another try.
            onFailed {
                TipDialog.show(it.errorMessage, WaitDialog.TYPE.ERROR)
            }
            onFailToast { false }
        }
    }
}
