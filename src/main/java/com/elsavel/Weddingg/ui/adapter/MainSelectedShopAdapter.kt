/*
 * Binds SelectedShop entries into cells that are each a third of the screen width, less a margin,
 * and picks one of two layouts by the type string given at construction. Type "0" shows a single
 * rounded image. Any other type shows a box with the seller name, its image and a shade image on
 * top, and type "1" also fixes the cell height. A tap records a browse event through HttpUtil and
 * then starts the activity that GetIntentUtil builds from the shop's click id and seller id.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SelectedShop
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil

class MainSelectedShopAdapter(private val mainSelectedShopList: List<SelectedShop>,private val type: String) :
    RecyclerView.Adapter<MainSelectedShopAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstImage: ImageView = view.findViewById(R.id.firstImage)
        val secondBox: RelativeLayout = view.findViewById(R.id.secondBox)
        val secondImage: ImageView = view.findViewById(R.id.secondImage)
        val secondText: TextView = view.findViewById(R.id.secondText)
        val workImageShade: ImageView = view.findViewById(R.id.workImageShade)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.main_selected_shop_item, parent, false)
        val viewHolder = ViewHolder(view)
        val screenWidth = parent.resources.displayMetrics.widthPixels
        // Three cells share the screen width after 24 pixels are taken off, so a 1080-pixel screen
        // gives (1080 - 24) / 3 = 352 pixels per cell.
        val width = (screenWidth - 24) / 3
        viewHolder.itemView.layoutParams.width = width
        // Only type "1" overrides the height, setting it to 0.386 of the width (352 gives 135
        // after truncation); other types keep the layout's own height.
        if(type == "1"){
            viewHolder.itemView.layoutParams.height = (width*0.386).toInt()
        }
        return viewHolder
    }

    override fun getItemCount() = mainSelectedShopList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val mainSelectedShop = mainSelectedShopList[position]
        // The type never changes for an adapter instance, so every holder takes the same branch
        // and only that branch's view is made visible.
        if(type == "0"){
            holder.firstImage.visibility = View.VISIBLE

            // The aspect ratio passed here works out to 1.054 - 0.188 = 0.866.
            ImageLoadEngine.loadImage(mainSelectedShop.url,holder.firstImage,
                roundingRadius = 5f,
                aspectRatio = 1.054f - 0.188f)
        }else{
            holder.secondBox.visibility = View.VISIBLE

            holder.secondText.text = mainSelectedShop.sellerName

            ImageLoadEngine.loadImage(mainSelectedShop.url,holder.secondImage,
                roundingRadius = 5f,
                aspectRatio = 2.59f)

            ImageLoadEngine.loadImage(R.mipmap.test9,holder.workImageShade,
                roundingRadius = 5f,
                aspectRatio = 2.59f)
        }
        holder.itemView.setOnClickListener {
            val indexTypeEnum = IndexTypeEnum.Type7.code
            HttpUtil.insertBrowse(indexTypeEnum)

            val typeId = mainSelectedShop.eventClickId

            val intent = GetIntentUtil.getIntent(typeId, context,mainSelectedShop.eventSellerId,"")
            context.startActivity(intent)
        }
    }
}
