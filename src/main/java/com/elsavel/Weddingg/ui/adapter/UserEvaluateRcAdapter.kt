/*
 * Shows one row per order evaluation, with the purchased good, an editable star rating, an
 * editable comment and a grid of comment photos. Rating and text edits are written straight into
 * the OrderEvaluate objects held in itemList, so the caller's list carries the user's input. Photo
 * add and delete taps are passed to the OnItemClickListener with the row position and the index
 * inside the grid. setData then rebinds a single row from itemList.
 */
package com.elsavel.Weddingg.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.OrderEvaluate
import com.facebook.drawee.view.SimpleDraweeView
import com.hedgehog.ratingbar.RatingBar

/**
 * 评价
 */
class UserEvaluateRcAdapter(
    private val itemList: ArrayList<OrderEvaluate>,
) : RecyclerView.Adapter<UserEvaluateRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboSpec: TextView = view.findViewById(R.id.comboSpec)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val comboNum: TextView = view.findViewById(R.id.comboNum)
        val mRatingBar: RatingBar = view.findViewById(R.id.mRatingBar)
        val commentScore: TextView = view.findViewById(R.id.commentScore)
        val commentContent: EditText = view.findViewById(R.id.commentContent)
        val remark: TextView = view.findViewById(R.id.remark)
        val commentPhoto: BGASortableNinePhotoLayout = view.findViewById(R.id.commentPhoto)
        /**
         * Holds the watcher added at the last bind so the next bind can remove it. Without this, a
         * recycled EditText would pile up watchers, and each would keep writing text into an
         * earlier row's evaluation.
         */
        var commentWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_evaluate_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val good = itemList[position].good
        // The listeners below capture this object, so their edits go to the item bound here and
        // not to whatever the view shows later.
        var evaluate = itemList[position]
        // Plain URL strings taken from comment.imageUrls, in order, for the photo grid.
        val list = arrayListOf<String>()
        itemList[position].comment.imageUrls.forEach {
            list.add(it.url)
        }
        holder.comboName.text = good.ogGoodsName
        holder.comboPrice.text = "￥" + good.ogPayPrice
        holder.commentScore.text = evaluate.comment.ueEvaluateStar.toString()
        holder.mRatingBar.setStar(evaluate.comment.ueEvaluateStar.toFloat())
        // This replaces the previous listener on each bind. The float is cut down by toInt, so a
        // rating of 3.5 is stored as 3 while the label shows 3.5.
        holder.mRatingBar.setOnRatingChangeListener { ratingCount ->
            holder.commentScore.text = ratingCount.toString()
            evaluate.comment.ueEvaluateStar = ratingCount.toInt()
        }
        // Goods of type "2" also show a quantity such as "×2" and their spec name. Other types
        // only hide the spec line. Both branches load goodsImg.
        if (good.ogGoodsType == "2") {
            holder.comboImage.setImageURI(good.goodsImg)
            holder.comboNum.text = "×${good.ogGoodsNum}"
            holder.comboSpec.text = "规格：${good.sellerGoodsSpecs.specName}"
            holder.comboSpec.visibility = View.VISIBLE
        } else {
            holder.comboSpec.visibility = View.GONE
            holder.comboImage.setImageURI(good.goodsImg)
        }

        // The old watcher is removed before setText, so loading this row's text does not fire it
        // into the previous item's comment.
        holder.commentWatcher?.let { holder.commentContent.removeTextChangedListener(it) }
        holder.commentContent.setText(evaluate.comment.ueEvaluateContent)
        holder.commentContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                evaluate.comment.ueEvaluateContent = holder.commentContent.text.toString()
            }
        }.also { holder.commentWatcher = it })

        // 禁止拖动排序
        holder.commentPhoto.isSortable = false
        holder.commentPhoto.setData(list)
        holder.commentPhoto.setDelegate(object :
            BGASortableNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: java.util.ArrayList<String>?
            ) {
            }

            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position_child: Int,
                models: java.util.ArrayList<String>?
            ) {
                // Slots left in the grid. For example, a maximum of 9 with 4 photos gives 5.
                var remainCount = holder.commentPhoto.maxItemCount - holder.commentPhoto.itemCount
                // position is the row captured at bind time, and position_child is the tapped
                // cell. The listener must already be set, or the !! throws.
                mOnItemClickListener!!.addPhoto(position, position_child, models!!, remainCount)
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position_child: Int,
                model: String?,
                models: java.util.ArrayList<String>?
            ) {
                // Same contract as adding: the row position and the tapped cell go to the
                // listener, which must be set.
                mOnItemClickListener!!.deletePhoto(position, position_child, models!!)
            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: java.util.ArrayList<String>?
            ) {
            }
        })

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    //item点击接口。添加、删除相片
    interface OnItemClickListener {
        fun addPhoto(position: Int, position_child: Int, models: java.util.ArrayList<String>, remainCount: Int)
        fun deletePhoto(position: Int, position_child: Int, models: java.util.ArrayList<String>)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Only asks RecyclerView to rebind this position, which reads the current itemList entry
     * again.
     */
    fun setData(orderEvaluate: OrderEvaluate, position: Int) {
        this.notifyItemChanged(position)
    }

    /**
     * Each id is the row position, so an id follows the slot and not the item in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
