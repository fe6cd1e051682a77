/*
 * Captures the generic type ResultBean<UserAndToken> as a Gson TypeToken, so its type arguments
 * survive erasure when parsing JSON.
 */
package com.elsavel.Weddingg.ui.activity.login

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.google.gson.reflect.TypeToken

class UserAndTokenResultType : TypeToken<ResultBean<UserAndToken>>() {
}
