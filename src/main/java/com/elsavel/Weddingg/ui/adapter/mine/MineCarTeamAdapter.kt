/*
 * Binds CarTeamItem rows into a swipeable list, each showing image, name, price, quantity and a
 * nested list of spec details drawn by MineCartTeamDetailAdapter. Taps on minus, plus and the row
 * box change the item in place, rebind that row with notifyItemChanged, then call the registered
 * OnItemClickListener. Delete does not remove the row; it marks the item and reports it, and the
 * row is dropped only if deleteItemOnPosition is called. refresh applies one checked value to the
 * whole list. Items with isVaild false are shown dimmed with a can't-buy marker and ignore
 * quantity and selection taps.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class MineCarTeamAdapter @JvmOverloads constructor(data: ArrayList<CarTeamItem>? = null) :
    BaseQuickAdapter<CarTeamItem, BaseViewHolder>(R.layout.car_team_rc_item, data) {

    /**
     * Optional; while it is null, every callback is skipped and only the item and the row change.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: CarTeamItem) {
        // Read once at bind time; the click lambdas below use this value for notifyItemChanged and
        // the listener calls.
        val layoutPosition = holder.layoutPosition
        val goodsName = holder.getView<TextView>(R.id.goodsName)
        val checkBox = holder.getView<SmoothCheckBox>(R.id.checkBox)
        val cartBox = holder.getView<LinearLayout>(R.id.cartBox)
        val minusButton = holder.getView<ImageView>(R.id.minusButton)
        val plusButton = holder.getView<ImageView>(R.id.plusButton)
        val deleteButton = holder.getView<Button>(R.id.deleteButton)
        val detailList = holder.getView<RecyclerView>(R.id.detailList)
        // 车队，规格详情, 增减，都由父布局接管，不失效 start
        checkBox.isClickable = false
        ImageLoadEngine.loadRoundImage(item.specImg, holder.getView<View>(R.id.goodsImg) as ImageView, 10f, 200, 0.73f, true)
        // goodsPrice is hidden for invalid items, while goodCantBuy and goodsShade are hidden for
        // valid ones, so each row shows only one of the two states.
        holder.setText(R.id.quantityText, item.goodsNum.toString())
            .setText(R.id.goodsName, item.specName)
            .setText(R.id.goodsPrice, item.showPrice).setGone(R.id.goodsPrice, !item.isVaild)
            .setGone(R.id.goodCantBuy, item.isVaild)
            .setGone(R.id.goodsShade, item.isVaild)
        // Alpha is set in both branches because view holders are recycled and would otherwise keep
        // a previous row's opacity.
        if (item.isVaild) {
            goodsName.alpha = 1f
            detailList.alpha = 1f
        } else {
            goodsName.alpha = 0.5f
            detailList.alpha = 0.5f
        }
        // The box only mirrors item.checked; it is not clickable itself, so selection changes go
        // through cartBox.
        checkBox.isChecked = item.checked
        detailList.layoutManager = LinearLayoutManager(holder.itemView.context)
        // A new detail adapter is built on every bind and receives the current goodsNum, so
        // follow-car detail rows show the updated count after each rebind.
        detailList.adapter = MineCartTeamDetailAdapter(item.userShoppingCarDetailList, item.goodsMold, item.goodsNum)
        // Touches on the nested list are passed to cartBox, so taps over the details still reach
        // the row's click handling.
        detailList.setOnTouchListener { v, event -> cartBox.onTouchEvent(event) }
        minusButton.setOnClickListener(View.OnClickListener {
            // Quantity never drops below 1: at 1 the tap does nothing; at 3 it becomes 2, the row
            // rebinds, then changePrice and onItemUpdateClick run in that order.
            if (item.goodsNum > 1 && item.isVaild) {
                item.goodsNum = item.goodsNum    - 1
                notifyItemChanged(layoutPosition)
                if (null != mOnItemClickListener) {
                    mOnItemClickListener!!.changePrice()
                    mOnItemClickListener!!.onItemUpdateClick(item, layoutPosition)
                }
            }
        })
        // No upper limit is checked here; a valid item goes from 2 to 3 with the same rebind and
        // callbacks.
        plusButton.setOnClickListener(View.OnClickListener {
            if (item.isVaild) {
                item.goodsNum = item.goodsNum + 1
                notifyItemChanged(layoutPosition)
                if (null != mOnItemClickListener) {
                    mOnItemClickListener!!.changePrice()
                    mOnItemClickListener!!.onItemUpdateClick(item, layoutPosition)
                }
            }
        })
        // Toggles selection only for valid items, and calls changePrice but not onItemUpdateClick.
        cartBox.setOnClickListener(View.OnClickListener {
            if (item.isVaild) {
                item.checked = !item.checked
                notifyItemChanged(layoutPosition)
                if (null != mOnItemClickListener) {
                    mOnItemClickListener!!.changePrice()
                }
            }
        })
        // Runs whatever isVaild is: it sets isDel to "1", reports through onItemUpdateClick and
        // closes the swipe menu; the row's root view must be a SwipeMenuLayout or the cast throws.
        deleteButton.setOnClickListener {
            item.isDel = "1"
            mOnItemClickListener?.onItemUpdateClick(item, layoutPosition)
            val swipeMenuLayout = holder.itemView as SwipeMenuLayout
            swipeMenuLayout.quickClose()
        }
    }

    /**
     * 删除想要删除的item
     *
     * @param position position
     */
    fun deleteItemOnPosition(position: Int?) {
        // A null position is ignored; otherwise it must lie between 0 and data.size - 1, or
        // removeAt throws.
        if (null != position) {
            data.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * 刷新checkBox状态
     *
     * @param checked 是否全选
     */
    fun refresh(checked: Boolean) {
        // Only valid items take the new value; for example, refresh(true) on a valid and an
        // invalid item checks just the first.
        for (cartItem in data) {
            if (!cartItem.isVaild) {
                continue
            }
            cartItem.checked = checked
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun changePrice()

        fun onItemUpdateClick(item: CarTeamItem?, position: Int)
    }
}
