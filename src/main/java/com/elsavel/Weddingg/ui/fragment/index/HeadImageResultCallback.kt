/*
 * Forwards the first picked image's crop path, with the badge image view given at construction, to
 * NewHomeFragment.uploadImage; cancelling does nothing.
 */
package com.elsavel.Weddingg.ui.fragment.index

import cn.bingoogolapple.badgeview.BGABadgeImageView

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

internal class HeadImageResultCallback(private val fragment: NewHomeFragment, private val headImage: BGABadgeImageView) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: List<LocalMedia>) {
        result[0].cutPath.also { fragment.uploadImage(it, headImage) }
    }

    override fun onCancel() {
    }

}
