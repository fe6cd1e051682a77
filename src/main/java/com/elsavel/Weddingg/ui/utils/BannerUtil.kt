package com.elsavel.Weddingg.ui.utils

import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.adapter.banner.MultipleTypesAdapter
import com.elsavel.wedding.bean.shop.ShopComboDetail
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * Fills the top banner of the combo screens.
 */
object BannerUtil {

    /**
     * The wedding-car combo banner: the head videos first (the first one with the first cover
     * image as its cover), then the carousel images. It does not loop by itself, and it follows
     * the activity's lifecycle.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNNECESSARY_SAFE_CALL")
    fun setWeddingCarBanner(detail: ShopComboDetail, activity: AppCompatActivity, banner: Banner<*, *>) {
        val mediaList = ArrayList<SysMedia>()
        val videos: List<SysMedia>? = detail.headvideo
        if (!videos.isNullOrEmpty()) {
            val covers: List<SysMedia>? = detail.videofengmianList
            if (!covers.isNullOrEmpty()) videos[0].videoCover = covers[0].url
            mediaList.addAll(videos)
        }
        val images: List<SysMedia>? = detail.lunboList
        if (!images.isNullOrEmpty()) mediaList.addAll(images)

        val mediaBanner = banner as Banner<SysMedia, MultipleTypesAdapter>
        mediaBanner.isAutoLoop(false)
        mediaBanner.setAdapter(MultipleTypesAdapter(mediaList))
        mediaBanner.addBannerLifecycleObserver(activity)
        mediaBanner.setIndicator(CircleIndicator(activity))
    }
}
