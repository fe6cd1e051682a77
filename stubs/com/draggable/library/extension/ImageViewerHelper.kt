// Stand-in for the DraggableImageViewer fork used by the app (com.draggable.library.extension),
// not published anywhere: a full-screen dialog paging through the pictures (Glide) with a
// "n/total" counter; a tap closes it. The parameter names are the ones the app passes by name.
package com.draggable.library.extension

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

object ImageViewerHelper {

    data class ImageInfo(val imageUrl: String?)

    /**
     * Shows [imageInfoList] (or, when that is empty, the plain URLs of [imageInfo]) from
     * [currentPosition]. [needPreload] keeps every page loaded instead of only the neighbours;
     * [scaleAnimation] lets the dialog zoom in and out.
     */
    fun showImages(
        context: Context,
        imageInfo: List<String>? = null,
        imageInfoList: List<ImageInfo>? = null,
        currentPosition: Int = 0,
        needPreload: Boolean = false,
        scaleAnimation: Boolean = false
    ) {
        val urls = if (!imageInfoList.isNullOrEmpty()) imageInfoList.map { it.imageUrl } else imageInfo.orEmpty()
        if (urls.isEmpty()) return

        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (scaleAnimation) dialog.window?.setWindowAnimations(android.R.style.Animation_Dialog)

        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager(context)
        val counter = TextView(context)
        counter.setTextColor(Color.WHITE)
        counter.textSize = 16f
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        counter.setPadding(pad, pad, pad, pad)

        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { dialog.dismiss() }
                Glide.with(container.context).load(urls[position]).into(image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        if (needPreload) pager.offscreenPageLimit = maxOf(1, urls.size - 1)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                counter.text = "${position + 1}/${urls.size}"
            }
        })
        val start = currentPosition.coerceIn(0, urls.size - 1)
        pager.currentItem = start
        counter.text = "${start + 1}/${urls.size}"

        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(counter, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        dialog.setContentView(root)
        dialog.show()
    }

    /** Shows one picture. */
    fun showSimpleImage(context: Context, url: String?) {
        showImages(context, imageInfoList = listOf(ImageInfo(url)))
    }
}
