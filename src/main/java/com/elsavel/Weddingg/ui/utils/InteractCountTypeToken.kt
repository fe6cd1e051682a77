/*
 * Gson type token capturing ResultBean<MarryInteractCount>, so the wrapped interaction counts
 * deserialize with their real type.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryInteractCount
import com.google.gson.reflect.TypeToken

class InteractCountTypeToken : TypeToken<ResultBean<MarryInteractCount>>()
