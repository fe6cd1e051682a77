/*
 * Shows the user's shopping cart as one row per Cart in the list handed in, and edits that list in
 * place. Minus, plus and checkbox taps go out through OnItemClickListener as adapter positions,
 * and the owner writes results back through changeData or allCheck. Delete sends a request to the
 * server and then drops the row here. Collect taps and row taps are handled by shared click
 * listener classes.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.goods.Cart
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.InsertCollectionOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToGoodOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.zhy.http.okhttp.OkHttpUtils

/**
 * mineCartList is the caller's own list object, so removeAt and isChecked writes made here are
 * also seen by the caller.
 */
class MineCartRcAdapter(
    private val mineCartList: ArrayList<Cart>
) : RecyclerView.Adapter<MineCartRcAdapter.ViewHolder>() {

    /**
     * Looks up every view of mine_cart_item once, so binding a recycled row needs no findViewById
     * calls.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val goodName: TextView = view.findViewById(R.id.goodName)
        val goodSpecification: TextView = view.findViewById(R.id.goodSpecification)
        val goodPrice: TextView = view.findViewById(R.id.goodPrice)
        val goodNum: TextView = view.findViewById(R.id.goodNum)
        val btnCollect: Button = view.findViewById(R.id.btnCollect)
        val btnDelete: Button = view.findViewById(R.id.btnDelete)
        val subBt: TextView = view.findViewById(R.id.subBt)
        val addBt: TextView = view.findViewById(R.id.addBt)
        val cartBox: LinearLayout = view.findViewById(R.id.cartBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.mine_cart_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mineCartList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val myCart = mineCartList[position]
        // Image, spec name and price come from the spec, and are cleared when there is none. The
        // price gets two decimals, so 12.5 shows as "￥12.50".
        if (myCart.sellerGoodsSpecs != null) {
            holder.goodImage.setImageURI(myCart.sellerGoodsSpecs!!.specImage)
            holder.goodSpecification.text = myCart.sellerGoodsSpecs!!.specName
            holder.goodPrice.text = "￥" + String.format("%.2f", myCart.sellerGoodsSpecs!!.specPrice)
        } else {
            holder.goodImage.setImageURI(null as String?)
            holder.goodSpecification.text = ""
            holder.goodPrice.text = ""
        }
        holder.goodName.text = myCart.sellerGoods.goodsName
        //商品跳转
        holder.cartBox.setOnClickListener(
            WayToGoodOnClickListener(
                context,
                myCart.sellerGoods.goodsId
            )
        )
        holder.goodNum.text = myCart.goodsNum.toString()
        //收藏
        holder.btnCollect.setOnClickListener(
            InsertCollectionOnClickListener(
                myCart.sellerGoods.goodsId,
                "4", context
            )
        )
        // Sends a JSON body that holds only uscId as a quoted string, with the saved token header.
        // execute gets no callback, so the reply is never read, and the row is removed locally
        // right after sending.
        holder.btnDelete.setOnClickListener {
            //从购物车中删除
            OkHttpUtils.postString()
                .url(RootUrlUtil().delMyShoppingCart)
                .content("{\"uscId\": \"${myCart.uscId}\"}")
                .mediaType(
                    CommonParaUtil.mediaType
                )
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(null)
            remove(position)
        }
        // The minus button turns grey when the count is already 1 or less, and black otherwise.
        // The color is chosen from the count before subItemClick runs, so goodsNum 2 gives black
        // even if the owner then lowers it to 1.
        holder.subBt.setOnClickListener {
            if (myCart.goodsNum <= 1) {
                holder.subBt.setTextColor(ContextCompat.getColor(context, R.color.font_color_gray))
            } else {
                holder.subBt.setTextColor(ContextCompat.getColor(context, R.color.font_color_black))
            }
            // The listener is dereferenced with !!, so setOnItemClickListener must be called
            // before any minus, plus or checkbox event can happen.
            mOnItemClickListener!!.subItemClick(position)
        }
        holder.addBt.setOnClickListener {
            mOnItemClickListener!!.addItemClick(position)
        }
        // A recycled holder still carries the previous row's listener. Detaching it first means
        // that setting isChecked from stored state is not reported to checkItem as a user change.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = myCart.isChecked
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            mOnItemClickListener!!.checkItem(position, isChecked)
        }
    }

    /**
     * Each callback gives back only a position, so the owner must read the Cart from the same list
     * this adapter shows.
     */
    interface OnItemClickListener {
        fun subItemClick(position: Int)
        fun addItemClick(position: Int)
        fun checkItem(position: Int, checked: Boolean)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Swaps in the new Cart and redraws only that row. position must be in 0 until size, or
     * ArrayList.set throws.
     */
    fun changeData(position: Int, mineCart: Cart) {
        mineCartList[position] = mineCart
        notifyItemChanged(position)
    }

    /**
     * Sets isChecked on every Cart and notifies each row. The rebind sets each checkbox while its
     * listener is detached, so checkItem is not called back. An empty list changes nothing.
     */
    fun allCheck(isCheck: Boolean) {
        val count = mineCartList.size
        if (count > 0) {
            for (i in 0 until count) {
                mineCartList[i].isChecked = isCheck
                notifyItemChanged(i)
            }
        }
    }


    /**
     * notifyItemRemoved plays the removal animation. notifyDataSetChanged then rebinds all rows,
     * so the positions captured by their listeners match the shortened list.
     */
    private fun remove(position: Int) {
        mineCartList.removeAt(position)
        //删除动画
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

}
