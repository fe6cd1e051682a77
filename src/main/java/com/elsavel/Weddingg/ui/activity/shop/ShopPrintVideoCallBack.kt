/*
 * Player event callback that overrides nothing, keeping GSYSampleCallBack's default handling.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class ShopPrintVideoCallBack : GSYSampleCallBack() {

}
