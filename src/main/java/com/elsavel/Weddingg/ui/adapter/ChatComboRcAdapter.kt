/*
 * Shows a growable list of combo entries, each with a 200-by-200 thumbnail, a name, a price and a
 * send button, and reports the combo behind a pressed send button to one registered listener.
 * Callers build the adapter around a mutable list, register the listener with
 * setOnItemClickListener, and grow the list through refresh. Binding reads that shared list by
 * position and calls whatever listener is set at the moment of the tap.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.facebook.drawee.view.SimpleDraweeView

class ChatComboRcAdapter(
    private val comboList: ArrayList<ShopHomeCombo>
) : RecyclerView.Adapter<ChatComboRcAdapter.ViewHolder>() {

    /**
     * Receives the exact ShopHomeCombo whose send button was pressed.
     */
    interface OnItemClickListener {
        fun onItemClick(combo: ShopHomeCombo)
    }

    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing because of
     * the safe call below.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return comboList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_combo_rc_item,
            parent,
            false)
        return ViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val combo = comboList[position]
        SimpleDraweeUtil.showThumb(holder.comboImage, combo.fangUrl, 200, 200)
        holder.comboName.text = combo.goodsName
        holder.comboPrice.text = "￥" + combo.goodsActivePrice
        // The click handler is set again on every bind, so a recycled holder always sends the
        // combo now bound to it.
        holder.btnSend.setOnClickListener {
            mOnItemClickListener?.onItemClick(combo)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val btnSend: Button = view.findViewById(R.id.btnSend)
    }

    /**
     * Appends rather than replaces, so passing the same items twice shows them twice; the full-set
     * notification redraws every row.
     */
    fun refresh(itemList: List<ShopHomeCombo>) {
        comboList.addAll( itemList)
        notifyDataSetChanged()
    }
}
