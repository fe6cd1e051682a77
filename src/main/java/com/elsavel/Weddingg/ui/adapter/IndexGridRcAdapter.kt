/*
 * Shows a grid of advertisement images and opens a screen for each one when it is tapped. Cell
 * sizes are fixed when each holder is created, so every cell gets the same size. Binding only
 * loads the image and sets the click.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil

class IndexGridRcAdapter (private val sysAdvEventList: List<SysAdvEvent>):
  RecyclerView.Adapter<IndexGridRcAdapter.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.index_grid_rc_item, parent, false)
    val holder = ViewHolder(view)
    //计算宽高
    val width = view.resources.displayMetrics.widthPixels - 144
    val imgWidth = width / 5
    val imgHeight = 1.19
    holder.itemView.layoutParams.width = imgWidth
    holder.itemView.layoutParams.height = (imgWidth * imgHeight).toInt()

    return holder
  }

  override fun getItemCount(): Int {
    return sysAdvEventList.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val context = holder.itemView.context
    val sysAdvEvent = sysAdvEventList[position]
    ImageLoadEngine.loadImage(sysAdvEvent.url, holder.image)
    holder.image.setOnClickListener{
      // On each tap, insertBrowse is called with the Type6 code before the activity starts.
      HttpUtil.insertBrowse(IndexTypeEnum.Type6.code)
      context.startActivity( GetIntentUtil.getIntent(sysAdvEvent.eventClickId, context, sysAdvEvent.eventSellerId,""))
    }
  }

  inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image)
  }
}
