package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.widget.SampleCoverVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

/**
 * A ListView adapter of videos, one player per row with the video's cover. The players carry
 * the play tag "ListNormalAdapter22" and their row as play position, which the screens' scroll
 * listeners use to release a video whose row has scrolled away.
 */
class SimpleListVideoModeAdapter(
    private val context: Context,
    private val list: List<SysMedia>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_video_item, parent, false)
        val player = view.findViewById<SampleCoverVideo>(R.id.listVideoPlayer)
        val media = list[position]
        // A blank cover falls back to the video URL as the cover source.
        player.loadCoverImage(if (media.videoCover.isNullOrBlank()) media.url else media.videoCover, R.color.white)
        // Options are rebuilt on every bind because a recycled row's player still holds the
        // previous row's URL and position.
        GSYVideoOptionBuilder()
            .setUrl(media.url)
            .setCacheWithPlay(true)
            .setIsTouchWiget(false)
            .setPlayTag(TAG)
            .setPlayPosition(position)
            .build(player)
        player.titleTextView.visibility = View.GONE
        player.backButton.visibility = View.GONE
        player.fullscreenButton.setOnClickListener {
            player.startWindowFullscreen(context, true, true)
        }
        return view
    }

    companion object {
        /**
         * Scroll listeners compare against this exact string; changing it here alone breaks the
         * release.
         */
        const val TAG = "ListNormalAdapter22"
    }
}
