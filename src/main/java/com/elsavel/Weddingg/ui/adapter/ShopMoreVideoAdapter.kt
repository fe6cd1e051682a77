/*
 * Gives each ShopMoreVideo row a StandardGSYVideoPlayer with a purple ImageView cover, set up
 * lazily from the URL fixed in onBindViewHolder. Its title and back button are hidden. The item
 * count follows the list size, and the fullscreen button opens the player in a window-level
 * fullscreen view.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopMoreVideo
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ShopMoreVideoAdapter(val shopMoreVideoList: List<ShopMoreVideo>) : RecyclerView.Adapter<ShopMoreVideoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_more_video_list, parent, false))
    }

    override fun getItemCount(): Int {
        return shopMoreVideoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopMoreVideo = shopMoreVideoList[position]

        val videoPlayer = holder.videoView

        // A fresh cover ImageView is created on each bind and replaces the player's previous
        // thumbnail.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.color.purple)

        videoPlayer.thumbImageView = imageView

        val url = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4"
        // setUpLazy records the source without preparing it until playback starts. The true flag
        // turns on caching while playing, with no cache path or headers.
        videoPlayer.setUpLazy(url, true, null, null, "这是title")

        videoPlayer.titleTextView.visibility = View.GONE
        videoPlayer.backButton.visibility = View.GONE

        videoPlayer.fullscreenButton.setOnClickListener {
            videoPlayer.startWindowFullscreen(context, false, true)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val videoView: StandardGSYVideoPlayer = view.findViewById(R.id.videoView)
    }
}
