/*
 * Holds a RecyclerView item whose root view must itself be an ImageView, or construction fails the
 * cast.
 */
package com.elsavel.Weddingg.ui.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imageView : ImageView = itemView as ImageView
}
