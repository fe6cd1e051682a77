package com.elsavel.Weddingg.ui.utils

/**
 * The home index answer's TypeToken, ResultBean<SysHomeIndex>, under the name HttpRequestUtil uses.
 */
internal typealias SysHomeIndexResultType = com.elsavel.Weddingg.ui.fragment.index.SysHomeIndexTypeToken
