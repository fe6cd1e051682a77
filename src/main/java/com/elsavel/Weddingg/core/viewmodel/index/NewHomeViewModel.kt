package com.elsavel.Weddingg.core.viewmodel.index

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.home.CountDown
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.elsavel.Weddingg.bean.index.ActiveType
import com.elsavel.Weddingg.bean.index.QueryCityId
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import java.util.Date

/**
 * 首页: index data, category tabs, wedding countdown, located city, active switches, the
 * referral-officer entry and the first-login personal info dialog.
 */
class NewHomeViewModel : BaseViewModel() {

    val indexAllLiveData = MutableLiveData<SysHomeIndex>()
    val categoryListLiveData = MutableLiveData<List<ComboCategory>>()
    val marryTimeLiveData = MutableLiveData<CountDown>()
    val cityIdLiveData = MutableLiveData<QueryCityId>()
    val fishActiveLiveData = MutableLiveData<List<ActiveType>>()

    /**
     * Index data of the stored city. The reply is tagged with the city id it was asked for. On
     * failure the header image is hidden, since no header came with it.
     */
    fun getIndexAll(headBox: ImageView) {
        val cityName = SharedPreferUtil.getDateString("cityName")
        // Captured before the request. The tag then names the city that was asked for, even if the
        // stored city changes while the request runs.
        val cityId = SharedPreferUtil.getDateString("cityId")
        remoteDataSource.enqueue({
            queryIndexAll(RequestBodyPara(cityName = cityName, sellerCityId = cityId))
        }) {
            onSuccess {
                it.cityId = cityId
                indexAllLiveData.value = it
            }
            onFailed {
                // Only the header image reacts to failure. The rest of the page keeps whatever it
                // showed before.
                headBox.visibility = View.GONE
            }
        }
    }

    /**
     * 首页类型入口 (merchant categories, scType 1) of the stored city.
     */
    fun queryIndexSysClassification() {
        remoteDataSource.enqueue({
            queryIndexSysClassification(
                RequestBodyPara(scType = "1", sellerCityId = SharedPreferUtil.getDateString("cityId"))
            )
        }) {
            onSuccess {
                categoryListLiveData.value = it
            }
        }
    }

    /**
     * 婚礼倒计时, only for a logged-in user. The day of a successful reply is kept as "showTime"
     * so the countdown is asked for at most once a day.
     */
    fun queryMarryCountDown(context: Context) {
        val userId = MmkvHelper.getUserId()
        // A logged-out user has no countdown, so no request is sent.
        if (userId.isBlank()) return
        remoteDataSource.enqueue({
            queryMarryCountDown(RequestBodyPara(userId = userId))
        }) {
            onSuccess {
                // Written only on success, so a failed try is made again the same day.
                SharedPreferUtil.insertDataString(context, "showTime", DateUtil.getFormatDay(Date()))
                marryTimeLiveData.value = it
            }
            // Failures are not toasted. The countdown is simply not shown.
            onFailToast { false }
        }
    }

    /**
     * Looks up the server's city id for a located city name. The name asked for is kept when the
     * reply has none. Nothing is posted once the fragment has gone.
     */
    fun getCityId(cityName: String?, fragment: Fragment) {
        // A blank name has nothing to look up, so no request is sent.
        if (cityName.isNullOrBlank()) return
        remoteDataSource.enqueue({
            queryCityId(RequestBodyPara(cityName = cityName))
        }) {
            onSuccess {
                // Keeps a usable city name for observers when the reply leaves it out.
                if (it.cityName.isNullOrBlank()) it.cityName = cityName
                // Posting to a fragment that has gone would update a view that no longer exists.
                if (fragment.isAdded) cityIdLiveData.value = it
            }
        }
    }

    /**
     * 活动开关 (e.g. the fish marketing entry).
     */
    fun getActive() {
        remoteDataSource.enqueue({
            getActive(RequestBodyPara(userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                fishActiveLiveData.value = it
            }
            // Failures are not toasted. The switches just keep their last state.
            onFailToast { false }
        }
    }

    /**
     * 推荐官入口: the application state decides the page, as on the mine tab. Types 1 and 3 go
     * by examState ("1" under review, "2" passed, "3" refused), 2 opens the apply form and 4 the
     * introduction.
     */
    fun selectOne() {
        if (!MmkvHelper.isLogin()) {
            // Without a login the application state cannot be fetched, so the user goes to login
            // first.
            ARouter.getInstance().build("/login/OneKey").navigation()
            return
        }
        remoteDataSource.enqueue({
            referralOfficerSelectOne(RequestBodyPara(userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                when (it.type) {
                    1, 3 -> {
                        // Any other examState opens nothing.
                        when (it.userApplyRecommender.examState) {
                            "1" -> ARouter.getInstance().build("/referralOfficer/review").withInt("type", 0).withObject("data", it.userApplyRecommender).navigation()
                            "2" -> ARouter.getInstance().build("/referralOfficer/earn").navigation()
                            "3" -> ARouter.getInstance().build("/referralOfficer/review").withInt("type", 1).withObject("data", it.userApplyRecommender).navigation()
                        }
                    }
                    // Any type other than 1 to 4 opens nothing.
                    2 -> ARouter.getInstance().build("/referralOfficer/apply").withInt("type", 0).navigation()
                    4 -> ARouter.getInstance().build("/referralOfficer/introduce").navigation()
                }
            }
        }
    }

    /**
     * Saves avatar, nickname and sex from the first-login dialog. A blank nickname is refused
     * with a toast. On success the dialog closes and the stored user info is refreshed.
     */
    fun updatePersonalInfo(dialog: CustomDialog, imgUrl: String?, nickname: String, sex: String) {
        // Checked before the request, so a blank nickname never reaches the server.
        if (nickname.isBlank()) {
            ToastUtil.blackToast("请输入昵称")
            return
        }
        remoteDataSource.enqueue({
            updateUser(
                RequestBodyPara(
                    userId = MmkvHelper.getUserId(),
                    imgUrl = imgUrl,
                    nickname = nickname,
                    sex = sex
                )
            )
        }) {
            onStart {
                WaitDialog.show("保存中")
            }
            onSuccess {
                WaitDialog.dismiss()
                dialog.dismiss()
                // Refreshes the stored user info so other pages show the new avatar and nickname.
                HttpRequestUtil().queryUserInfo()
                ToastUtil.blackToast("保存成功")
            }
            onFailed {
                TipDialog.show(it.errorMessage, WaitDialog.TYPE.ERROR)
            }
            // The TipDialog in onFailed already shows the error, so the default failure toast is
            // turned off.
            onFailToast { false }
        }
    }
}
