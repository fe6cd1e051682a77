/*
 * Caches a banner item's background ImageView and top SimpleDraweeView; the top view's id comes
 * from a different generated R class than the background's.
 */
package com.elsavel.Weddingg.ui.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.facebook.drawee.view.SimpleDraweeView

class LoginBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var bg : ImageView = itemView.findViewById(R.id.bg)
    var top : SimpleDraweeView = itemView.findViewById(com.xgr.easypay.R.id.top)
}
