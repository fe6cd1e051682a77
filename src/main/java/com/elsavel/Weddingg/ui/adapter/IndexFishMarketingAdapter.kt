/*
 * Binds each ShopHomeCombo into a row through BaseQuickAdapter's convert, showing the goods name
 * and the first spec's price and image, and marks one row as selected. A tap first reports the
 * item to the registered listener. It then stores the row's position in selectedIndex and redraws
 * every row, so only that row shows the select icon.
 */
package com.elsavel.Weddingg.ui.adapter

import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IndexFishMarketingAdapter(goodsList: ArrayList<ShopHomeCombo>): BaseQuickAdapter<ShopHomeCombo, BaseViewHolder>(R.layout.fish_marketing_rc_item, goodsList) {

  /**
   * Starts at -1, which matches no row, so no select icon shows until the first tap.
   */
  private var selectedIndex = -1 // 选中位置
  override fun convert(helper: BaseViewHolder, item: ShopHomeCombo) {
    val position = helper.adapterPosition
    // The shade is hidden on odd positions, so it shows only on rows 0, 2, 4 and so on.
    helper.setGone(R.id.imageShade, position % 2 == 1)
        .setGone(R.id.selectIcon, selectedIndex != position)
        .setText(R.id.tvTitle, item.goodsName)
        .setText(
            R.id.tvSpecPrice,
            StringUtil.dealDecimalNoPoint(item.sellerGoodsSpecs?.get(0)?.specPrice)
        )
    ImageLoadEngine.loadRoundImage(
        item.sellerGoodsSpecs?.get(0)?.specImage,
        helper.getView<ImageView>(R.id.ivGoodsImg),
        55f,
        600,
        1f,
        false
    )
    helper.itemView.setOnClickListener {
      if (mOnItemClickListener != null && null != mOnItemClickListener) {
        mOnItemClickListener?.onItemClick(
            item
        )
      }
      // position was read when this row was bound. Redrawing all rows moves the icon: tapping row
      // 3 after row 1 hides it on row 1 and shows it on row 3.
      selectedIndex = position
      notifyDataSetChanged()
    }
  }

  private var mOnItemClickListener: OnItemClickListener? = null

  interface OnItemClickListener {
    fun onItemClick(item: ShopHomeCombo?)
  }

  fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
    mOnItemClickListener = onItemClickListener
  }
}
