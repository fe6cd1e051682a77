/*
 * Shows the cart entries of an order as read-only rows: image, goods name, spec name, unit price
 * and quantity. Goods fields come from each Cart's sellerGoods, and spec fields from its
 * sellerGoodsSpecs. The list is fixed at construction, with one row per Cart, and rows have no
 * click handling.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.goods.Cart
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 商品清单
 */
class OrderCartRcAdapter(private val mineCartList:List<Cart>): RecyclerView.Adapter<OrderCartRcAdapter.ViewHolder>(){

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val goodImage = view.findViewById<SimpleDraweeView>(R.id.goodImage)
        val goodName = view.findViewById<TextView>(R.id.goodName)
        val goodSpecification = view.findViewById<TextView>(R.id.goodSpecification)
        val goodPrice = view.findViewById<TextView>(R.id.goodPrice)
        val goodNum = view.findViewById<TextView>(R.id.goodNum)
    }

    override fun getItemCount(): Int {
        return mineCartList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cart = mineCartList[position]
        // The image comes from the chosen spec, not from the goods.
        holder.goodImage.setImageURI(cart.sellerGoodsSpecs.specImage)
        holder.goodName.text = cart.sellerGoods.goodsName
        holder.goodSpecification.text = cart.sellerGoodsSpecs.specName
        // Always two decimals: 12.5 becomes "￥12.50". String.format uses the default locale, so
        // the decimal separator follows it.
        holder.goodPrice.text = "￥"+String.format("%.2f",cart.sellerGoodsSpecs.specPrice)
        // A goodsNum of 3 shows as "×3".
        holder.goodNum.text = "×"+cart.goodsNum
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_cart_item,parent,false)
        return ViewHolder(view)
    }
}
