/*
 * Caches the SampleCoverVideo player found by id in a RecyclerView item, so binding code can
 * configure it without repeated lookups.
 */
package com.elsavel.Weddingg.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.widget.SampleCoverVideo

class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var player : SampleCoverVideo = itemView.findViewById(R.id.player)
}
