/*
 * Fills promise_label_rc_item rows with the promiseLabelName of each PromiseLabelAutherntication
 * on the goods detail page; rows have no click handling.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.goods.PromiseLabelAutherntication

/**商品详情-承诺标签*/
class PromiseLabelRcAdapter(private val promiseLabelList:List<PromiseLabelAutherntication>):RecyclerView.Adapter<PromiseLabelRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.promise_label_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.labelName.text = promiseLabelList[position].promiseLabelName
    }

    override fun getItemCount(): Int = promiseLabelList.size

    /**
     * Finds labelName once per created row, so rebinding only sets its text.
     */
    inner class ViewHolder (view: View): RecyclerView.ViewHolder(view) {
        val labelName: TextView = view.findViewById(R.id.labelName)
    }
}
