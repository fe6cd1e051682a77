package com.elsavel.Weddingg.core.viewmodel.login

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.PlatformViewModel
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.core.bean.RequestBodyPara

/**
 * 一键登录: hands the carrier's login token from JVerification to the platform's oneClickLogin,
 * which answers with the user and token.
 */
class LoginOneKeyViewModel : PlatformViewModel() {

    val userAndTokenLiveData = MutableLiveData<UserAndToken>()

    fun oneClickLogin(loginToken: String) {
        remoteDataSource.enqueueLoading({
            // The carrier token is sent in the code field.
            oneClickLogin(RequestBodyPara(code = loginToken))
        }) {
            onSuccess {
                userAndTokenLiveData.value = it
            }
        }
    }
}
