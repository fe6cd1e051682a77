/*
 * Binds theme categories into a RecyclerView in which the first row is a special entry and every
 * later row shows a title over a shade image. onCreateViewHolder inflates the item layout,
 * ViewHolder looks up its four views, and onBindViewHolder decides which views show at each
 * position and where a tap goes. addData clears and refills the same list the constructor
 * received, so callers that hold that list see it change.
 */
package com.elsavel.Weddingg.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleListActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleTopicListActivity
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.facebook.drawee.view.SimpleDraweeView

class MarryIndexCategoryRcAdapter(private val categoryList: ArrayList<MarryIndexCategory>) :
    RecyclerView.Adapter<MarryIndexCategoryRcAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.marry_index_category_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    /**
     * Clears before adding, so the call replaces the contents rather than appending;
     * notifyDataSetChanged then rebinds every row because no per-item change is reported.
     */
    fun addData(itemList: ArrayList<MarryIndexCategory>) {
        categoryList.clear()
        categoryList.addAll(itemList)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categoryList[position]
        val context = holder.itemView.context

        holder.centerTitle.text = item.themeTitle
        // Position 0 is the special entry: its title and shade are hidden and firstBox is shown,
        // while every other row shows title and shade and hides firstBox.
        holder.centerTitle.visibility = if (position == 0) View.GONE else View.VISIBLE
        Log.d("dev_log", "imageUrl:" + item.themeUrl)
        SimpleDraweeUtil.showThumb(holder.image, item.themeUrl, 100, 100)
        holder.workImageShade.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.firstBox.visibility = if (position == 0) View.VISIBLE else View.GONE
        // The shade cycles through four resources by position % 4; for example, position 5 gives 1
        // and uses the second one. Position 0 is also assigned a shade, though it stays hidden.
        when(position % 4) {
            0-> holder.workImageShade.setImageURI("res://mipmap/2131624432")
            1-> holder.workImageShade.setImageURI("res://mipmap/2131624429")
            2-> holder.workImageShade.setImageURI("res://mipmap/2131624430")
            3-> holder.workImageShade.setImageURI("res://mipmap/2131624431")
        }

        // Row 0 opens the topic list with isResult set to false; any other row opens the article
        // list filtered by that item's themeId.
        holder.itemView.setOnClickListener {
            if (position == 0) {
                context.startActivity(Intent(context, MarryArticleTopicListActivity::class.java).also {
                    it.putExtra("isResult", false)
                })
            } else {
                context.startActivity(
                    Intent(context, MarryArticleListActivity::class.java).also {
                        it.putExtra("themeId", item.themeId)
                    }
                )
            }
        }
    }

    /**
     * Views are looked up once per holder, so binding does not repeat findViewById on every
     * scroll.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val workImageShade: SimpleDraweeView = view.findViewById(R.id.workImageShade)
        val centerTitle: TextView = view.findViewById(R.id.centerTitle)
        val firstBox: LinearLayout = view.findViewById(R.id.firstBox)
    }
}
