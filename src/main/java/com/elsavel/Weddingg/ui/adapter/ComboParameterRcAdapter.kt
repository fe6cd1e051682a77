/*
 * Shows each combo's parameters as a card, where every list element maps a section title to a map
 * of parameter names and values. onCreateViewHolder inflates the card, and its ViewHolder caches
 * the title and table views. onBindViewHolder rebuilds the table rows from scratch, one inflated
 * row per parameter. A value containing "_spe_" is shown as stacked Fresco images instead of text.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.facebook.drawee.view.SimpleDraweeView

class ComboParameterRcAdapter(private val comboParameterList : ArrayList<Map<String,Map<String,String>>>) : RecyclerView.Adapter<ComboParameterRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.combo_detail_parameter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = comboParameterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val combo = comboParameterList.get(position)
        // Holders are recycled, so rows added for an earlier position must be removed before new
        // ones are appended.
        holder.comboParameterTable.removeAllViews()
        // Rows from every outer entry go into the same table, while the title is overwritten per
        // entry, so the last entry iterated is the one shown.
        for((key,value) in combo){
            holder.title.text = key
            for((parameterTitle,parameterText) in value){
                val view = LayoutInflater.from(context).inflate(R.layout.combo_detail_parameter_row,null)
                val parameterTitleTv = view.findViewById<TextView>(R.id.parameterTitle)
                val parameterTextTv = view.findViewById<TextView>(R.id.parameterText)
                parameterTitleTv.text=parameterTitle
                // Such a value is turned into image views in the row's imageList, and the row's
                // text view is left unset.
                if(parameterText.indexOf("_spe_")!=-1){
                    //取出用来放图片的linearlayout
                    val imageList = view.findViewById<LinearLayout>(R.id.imageList)
                    val array = StringUtil.stringToArray(parameterText)
                        for(url:String in array){
                        val aa : SimpleDraweeView = SimpleDraweeView(context)
                        aa.setImageURI(url)
                        val parame = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        parame.bottomMargin = DpOrSp2PxUtil.dp2pxConvertInt(context!!,10f)
                        aa.layoutParams = parame
                        // With width MATCH_PARENT and ratio 1, each image is drawn square, as tall
                        // as the row is wide, with a 10 dp gap below it.
                        aa.aspectRatio=1f
                        imageList.addView(aa)
                    }
            }else{
                parameterTextTv.text=parameterText
            }
                holder.comboParameterTable.addView(view)
            }
        }
}
    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val title : TextView = view.findViewById(R.id.title)
        val comboParameterTable : TableLayout = view.findViewById(R.id.comboParameterTable)
    }
}
