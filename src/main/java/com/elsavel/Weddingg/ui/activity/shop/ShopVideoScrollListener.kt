/*
 * Scroll listener for a shop video ListView that stops playback once the playing row scrolls out
 * of view. It acts only on videos playing under the tag "ListNormalAdapter22" and leaves
 * full-screen playback alone.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.widget.AbsListView
import com.elsavel.Weddingg.ui.adapter.SimpleListVideoModeAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager

class ShopVideoScrollListener(
    private val activity: ShopMoreActivity,
    private val listNormalAdapter: SimpleListVideoModeAdapter
): AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        /**
         * 滑出去之后自动回收
         * 大于等于0说明有播放
         */
        val lastItem = firstVisibleItem + visibleItemCount
        // A playPosition below 0 means nothing is playing, so nothing is done.
        if (GSYVideoManager.instance().playPosition >= 0) {
            //当前播放的位置
            val position = GSYVideoManager.instance().playPosition
            //对应的播放列表TAG
            if (GSYVideoManager.instance().playTag == "ListNormalAdapter22") {
                if (position < firstVisibleItem || position > lastItem) {

                    //全屏时不处理
                    if (!GSYVideoManager.isFullState(activity)) {
                        GSYVideoManager.releaseAllVideos()
                        // Refreshes the rows so they redraw after the release.
                        listNormalAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
