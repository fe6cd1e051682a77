/*
 * Shows goods cards, each with product image, name, category, type, price, evaluation text, shop
 * icon and shop name, bound from the list passed in. Both images are loaded from URI strings
 * through Fresco's SimpleDraweeView. Each bind gives the product image a random aspect ratio, so
 * cards vary in height.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MainGood
import com.facebook.drawee.view.SimpleDraweeView

class MainGoodAdapter(val mainGoodList: List<MainGood>) :
    RecyclerView.Adapter<MainGoodAdapter.ViewHolder>() {

    /**
     * Looks up all eight card views once per inflated main_goods layout, so each bind only sets
     * their contents.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodImage = view.findViewById<SimpleDraweeView>(R.id.goodImage)
        val goodName = view.findViewById<TextView>(R.id.goodName)
        val goodCategory = view.findViewById<TextView>(R.id.goodCategory)
        val goodType = view.findViewById<TextView>(R.id.goodType)
        val goodPrice = view.findViewById<TextView>(R.id.goodPrice)
        val goodEvalate = view.findViewById<TextView>(R.id.goodEvalate)
        val shopIcon = view.findViewById<SimpleDraweeView>(R.id.shopIcon)
        val shopName = view.findViewById<TextView>(R.id.shopName)
    }

    //载入view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_goods, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mainGoodList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mainGood = mainGoodList[position]
        holder.goodImage.setImageURI(mainGood.goodImage)
        // (80..120).random() includes both ends, so the ratio lies between 0.80 and 1.20; a draw
        // of 95 gives 0.95. A new value is drawn on every bind, so the same item can change height
        // when it is bound again.
        val aspectRatio = (80..120).random() / 100F
        holder.goodImage.setAspectRatio(aspectRatio)
        holder.goodName.text = mainGood.goodName
        holder.goodCategory.text = mainGood.goodCategory
        holder.goodType.text = mainGood.goodType
        holder.goodPrice.text = mainGood.goodPrice
        holder.goodEvalate.text = mainGood.goodEvaluate
        holder.shopIcon.setImageURI(mainGood.shopIcon)
        holder.shopName.text = mainGood.shopName
    }
}
