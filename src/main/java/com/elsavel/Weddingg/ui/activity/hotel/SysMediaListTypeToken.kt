/*
 * Gson type token for a result that wraps a list of SysMedia, used to parse the hall media
 * response.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.google.gson.reflect.TypeToken

class SysMediaListTypeToken: TypeToken<ResultBean<List<SysMedia>>>()
