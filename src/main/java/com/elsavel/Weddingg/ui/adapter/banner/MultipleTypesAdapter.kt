/*
 * Feeds a looping banner with media items, playing video entries in a player and loading the rest
 * as images. getItemViewType turns each item's type string into 1 or 2, onCreateHolder builds the
 * holder for that number, and onBindView reads the holder's view type to pick its binding, so all
 * three must keep the same numbering.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.viewholder.ImageHolder
import com.elsavel.Weddingg.ui.viewholder.VideoHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

public class MultipleTypesAdapter(datas: MutableList<out SysMedia>?) :
    BannerAdapter<SysMedia, RecyclerView.ViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = BannerUtils.getView(parent, R.layout.banner_video)
            VideoHolder(view)
        } else {
            val view = BannerUtils.getView(parent, R.layout.banner_image)
            ImageHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 根据实际需求，可自行复写该方法，确定不同数据类型返回不同的数值标识
        return when (getData(getRealPosition(position)).type) {
            "dtvideo", "headvideo", "video" -> {
                1
            }
            else -> {
                2
            }
        }
    }


    override fun onBindView(holder: RecyclerView.ViewHolder, data: SysMedia, position: Int, size: Int) {
        when (holder.itemViewType) {
            1 -> (holder as VideoHolder).apply {
                player!!.setUp(data.url, true, null)
                player!!.backButton.visibility = View.GONE
                player!!.fullscreenButton.visibility = View.GONE
                // A blank or missing videoCover falls back to the video URL itself as the cover
                // source.
                player!!.loadCoverImage(if (data.videoCover.isNullOrBlank()) data.url else data.videoCover, R.color.white)
            }
            else -> ImageLoadEngine.loadImage(data.url, (holder as ImageHolder).imageView)
        }
    }
}
