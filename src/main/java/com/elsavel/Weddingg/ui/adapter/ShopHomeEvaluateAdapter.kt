/*
 * Lists user reviews in shop_home_user_evaluate rows showing avatar, nickname, time, star count,
 * text and an optional nine-photo grid. A goods card is added only when type is 0 and the review
 * has sellerGoods. Tapping a row opens ShopCommentDetailActivity with the whole review under the
 * "comment" extra. The backing ArrayList is the caller's own object, and refresh appends to it in
 * place before redrawing every row.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.ui.activity.shop.ShopCommentDetailActivity
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.draggable.library.extension.ImageViewerHelper
import com.facebook.drawee.view.SimpleDraweeView

class ShopHomeEvaluateAdapter(private val shopHomeEvaluateList: ArrayList<ShopHomeEvaluate>, val type :Int) : RecyclerView.Adapter<ShopHomeEvaluateAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userImage: SimpleDraweeView = view.findViewById(R.id.userImage)
        val userName: TextView = view.findViewById(R.id.userName)
        val evaluateTime: TextView = view.findViewById(R.id.evaluateTime)
        val evaluateSurvey: TextView = view.findViewById(R.id.evaluateSurvey)
        val evaluateContent: TextView = view.findViewById(R.id.evaluateContent)
        val evaluatePhoto: BGANinePhotoLayout = view.findViewById(R.id.evaluatePhoto)
        val shopEvaluate: TextView = view.findViewById(R.id.shopEvaluate)

        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val goodName: TextView = view.findViewById(R.id.goodName)
        val goodPrice: TextView = view.findViewById(R.id.goodPrice)
        val goodOriginalPrice: TextView = view.findViewById(R.id.goodOriginalPrice)
        val comboDetail: LinearLayout = view.findViewById(R.id.comboDetail)
        val separateLine: View = view.findViewById(R.id.separateLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.shop_home_user_evaluate, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount() = shopHomeEvaluateList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val context = holder.itemView.context
        val shopHomeEvaluate = shopHomeEvaluateList[position]
        //是否为最后一条，是则隐藏分割线，不然就显示
        val lastShow = if (position == shopHomeEvaluateList.size - 1) true else false
        holder.separateLine.visibility = if (lastShow) View.GONE else View.VISIBLE

        // The listener is replaced on every bind so a recycled row opens the review now at its
        // position; putExtra accepts the review because ShopHomeEvaluate is Serializable or
        // Parcelable.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, ShopCommentDetailActivity::class.java)
                    .putExtra("comment", shopHomeEvaluate)
            )
        }
        // 用户头像
        holder.userImage.setImageURI(shopHomeEvaluate.imgUrl)
        // 用户昵称
        holder.userName.text = shopHomeEvaluate.nickname
        // 评论时间
        holder.evaluateTime.text = shopHomeEvaluate.ueEvaluateTime
        // 评论星级
        holder.evaluateSurvey.text = "${shopHomeEvaluate.ueEvaluateStar}星"
        // 评论内容
        holder.evaluateContent.text = shopHomeEvaluate.ueEvaluateContent

        //有商品评论过滤
        if (type == 0){
            if (shopHomeEvaluate.sellerGoods != null){
            holder.comboDetail.visibility = View.VISIBLE
            // 商品图片
            holder.goodImage.setImageURI(shopHomeEvaluate.sellerGoods.hengUrl)
            holder.goodName.text = shopHomeEvaluate.sellerGoods.goodsName
            // 补贴价
            holder.goodPrice.text = "${shopHomeEvaluate.sellerGoods.goodsActivePrice}"
            // 原价
            holder.goodOriginalPrice.text = "${shopHomeEvaluate.sellerGoods.goodsTotal}"
            // 查看详情
            holder.comboDetail.setOnClickListener(WayToComboOnClickListener(context, shopHomeEvaluate.sellerGoods.goodsId, shopHomeEvaluate.sellerGoods.classId, shopHomeEvaluate.sellerGoods.goodsVersion))
            }else{
                holder.comboDetail.visibility=View.GONE
            }
        }else{
            holder.comboDetail.visibility=View.GONE
        }

        // 评论晒图
        if (shopHomeEvaluate.imageUrls == null) {
            holder.evaluatePhoto.visibility = View.GONE
        } else {
            // Two parallel lists are built from the same urls: picList feeds the grid thumbnails
            // and lists feeds the full-screen viewer, so index n in one matches index n in the
            // other.
            val picList = ArrayList<String>()
            val lists = ArrayList<ImageViewerHelper.ImageInfo>()
            for (i in shopHomeEvaluate.imageUrls) {
                picList.add(i.url)
                lists.add( ImageViewerHelper.ImageInfo(i.url))
            }
            //设置晒图数据
            holder.evaluatePhoto.data = picList

            holder.evaluatePhoto.delegate = object : BGANinePhotoLayout.Delegate {
                override fun onClickNinePhotoItem(ninePhotoLayout:  BGANinePhotoLayout, view:View, position: Int, model: String, models: MutableList<String>) {
                    // The tapped grid position opens the viewer at the same entry of lists, with
                    // preloading turned on.
                    ImageViewerHelper.showImages(context = context,
                        imageInfo = emptyList(),
                        imageInfoList =lists,
                        currentPosition = position,
                        needPreload = true
                    )
                }

                override fun onClickExpand(ninePhotoLayout:  BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
                }
            }
        }
    }
    /**
     * Appends after the current last item and calls notifyDataSetChanged so all rows rebind. That
     * rebind is what restores the separator on the old last row and hides it on the new one. An
     * empty itemList still triggers the full redraw.
     */
    fun refresh(itemList: List<ShopHomeEvaluate>) {
        shopHomeEvaluateList.addAll(shopHomeEvaluateList.size, itemList)
        notifyDataSetChanged()
    }
}
