/*
 * Shows home-page topic cards in a list that seems endless. The item count is Int.MAX_VALUE, and
 * each position is wrapped onto the event list with a modulo, so the events repeat in order. Each
 * card shows the seller name and one of three bundled icons chosen by the wrapped index. A click
 * records a browse and then starts the screen that GetIntentUtil builds from the event's ids.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil

//首页主题列表
class HomeTopicRcAdapter(private val eventList:ArrayList<SysAdvEvent>):RecyclerView.Adapter<HomeTopicRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.marry_index_topic_rc_item, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun getItemCount() = Int.MAX_VALUE

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This needs a non-empty list, since a modulo by zero throws. For example, 3 events put
        // position 7 at 7 % 3 = 1.
        val mPosition = position % eventList.size
        val event= eventList[mPosition]
        val context=holder.itemView.context
        holder.name.text=event.sellerName
        // Wrapped indexes 0 and 1 share one icon, index 2 has its own, and every later index uses
        // the third icon.
        holder.icon.setImageResource(when(mPosition){
            0,1->R.mipmap.index_3
            2->R.mipmap.index_4
            else->R.mipmap.index_5
        })
        // The listener is replaced on each bind and holds this position's event and context.
        holder.itemView.setOnClickListener {
            HttpUtil.insertBrowse(IndexTypeEnum.Type10.code)
            context.startActivity(GetIntentUtil.getIntent(event.eventClickId,context,event.eventSellerId,""))
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon:ImageView=view.findViewById(R.id.icon)
        val name:TextView=view.findViewById(R.id.name)
    }



}
