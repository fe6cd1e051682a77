/*
 * Lists ShopHomeCombo goods, each with a thumbnail, name, price line and button. The price shows
 * only when MmkvHelper.isLogin() is true. Otherwise the line shows a login prompt that calls
 * GetIntentUtil.skipRule with "4" when tapped. The button and the whole row start the same
 * activity, built by GetIntentUtil.getIntent("104") with the goods id. refresh appends pages to
 * the held list and reports only the inserted range.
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
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The passed ArrayList itself is kept, so refresh also grows the caller's list.
 */
class NewPersonGoodAdapter(private var newGoodsList:ArrayList<ShopHomeCombo>):RecyclerView.Adapter<NewPersonGoodAdapter.ViewHolder>(){

    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        val goodImage = view.findViewById<SimpleDraweeView>(R.id.goodImage)
        val goodName = view.findViewById<TextView>(R.id.goodName)
        val goodPrice = view.findViewById<TextView>(R.id.goodPrice)
        val goodBt = view.findViewById<Button>(R.id.goodBt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_person_good_rc_item,parent,false)
        return ViewHolder(view)
    }



    override fun getItemCount(): Int {
        return newGoodsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val goods = newGoodsList[position]
        SimpleDraweeUtil.showThumb(holder.goodImage,goods.fangUrl, 200, 200)

        holder.goodName.text = goods.goodsName
        if (MmkvHelper.isLogin()){
            // A null active price is shown as 0, giving "价格：￥0".
            holder.goodPrice.text = "价格：￥"+(goods.goodsActivePrice ?: 0)
        }else{
            holder.goodPrice.text = "登录查看补贴价"
            // This click listener is set only in the logged-out branch.
            holder.goodPrice.setOnClickListener {
                GetIntentUtil.skipRule("4",context,"","")
            }
        }

        // Same intent as the row click below, so both targets behave alike.
        holder.goodBt.setOnClickListener {
            context.startActivity(GetIntentUtil.getIntent("104",context,goods.goodsId,""))
        }
        holder.itemView.setOnClickListener {
            context.startActivity(GetIntentUtil.getIntent("104",context,goods.goodsId,""))
        }
    }

    fun refresh(itemList:List<ShopHomeCombo>){
        // The start index is taken after addAll: 10 items plus 5 new gives size 15, so the insert
        // is reported at 15 - 5 = 10 with count 5.
        newGoodsList.addAll(itemList)
        //局部刷新
        notifyItemRangeInserted(newGoodsList.size-itemList.size,itemList.size)
    }

}
