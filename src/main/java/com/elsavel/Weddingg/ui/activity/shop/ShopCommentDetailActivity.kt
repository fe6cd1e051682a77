/*
 * Displays a single comment passed in as the Parcelable "comment" extra: author, avatar, star
 * rating, time, text, the reviewed goods and any attached photos. initData must run before
 * initView, because initView reads only the field that initData fills. When the comment carries
 * goods, tapping the goods card opens them through WayToComboOnClickListener with the goods id,
 * class id and version. Without goods, the card is hidden. Photos go to a nine-photo grid, and
 * tapping one opens a full-screen viewer starting at that photo.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.draggable.library.extension.ImageViewerHelper
import com.gyf.immersionbar.ImmersionBar

import java.util.ArrayList

import kotlin.collections.emptyList

import kotlinx.android.synthetic.main.activity_shop_comment_detail.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopCommentDetailActivity : SwipeBackActivity() ,View.OnClickListener {
    private var comment : ShopHomeEvaluate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_comment_detail)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initData()
        initView()
    }

    fun initData(){
        comment = intent.getParcelableExtra("comment")
    }
    fun initView(){
        title_content.text = "评价详情"
        bottomLine.visibility = View.VISIBLE
        // Starts at 5, then is overwritten further down by the comment's own rating.
        commentStar.star = (5f)
        userHeadImage.setImageURI(comment?.imgUrl)
        val sellerGoods = comment?.sellerGoods
        // Price shows goodsActivePrice and the original price shows goodsTotal, both as plain
        // toString text.
        if (sellerGoods != null) {
            comboDetail.setOnClickListener(WayToComboOnClickListener(this,sellerGoods.goodsId, sellerGoods.classId,sellerGoods.goodsVersion))
            goodImage.setImageURI(sellerGoods.hengUrl)
            goodName.text = sellerGoods.goodsName
            goodPrice.text = sellerGoods.goodsActivePrice.toString()
            goodOriginalPrice.text = sellerGoods.goodsTotal.toString()
        }else{
            comboDetail.visibility = View.GONE
        }
        // Unlike the ?. calls around it, this requires both the comment and its star value to be
        // present, or it throws.
        commentStar.star =  comment?.ueEvaluateStar!!.toFloat()
        userName.text = comment?.nickname
        commentTime.text = comment?.ueEvaluateTime
        commentText.text = comment?.ueEvaluateContent

        // Photos are set up only when imageUrls has at least one entry. photos feeds the grid and
        // infos feeds the viewer, built in the same order so a grid position points at the same
        // image in the viewer.
        if (!comment!!.imageUrls.isNullOrEmpty()) {
            val photos: ArrayList<String> = ArrayList()
            val infos = ArrayList<ImageViewerHelper.ImageInfo>()
            comment!!.imageUrls!!.forEach {
                photos.add(it.url)
                infos.add(ImageViewerHelper.ImageInfo(it.url))
            }
            evaluatePhoto.setData(photos)
            evaluatePhoto.setDelegate(object : BGANinePhotoLayout.Delegate {
                //单击评价图片的回调
                override fun onClickNinePhotoItem(ninePhotoLayout: BGANinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
                    // Opens the viewer over infos at the tapped position; for example, tapping the
                    // third photo opens at index 2.
                    ImageViewerHelper.showImages(this@ShopCommentDetailActivity,
                        emptyList(),
                        infos,
                        //开始的位置
                        position,
                        true)

                }

                // Taps on the expand control do nothing.
                override fun onClickExpand(ninePhotoLayout: BGANinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {

                }
            })
        }
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back -> {
                finish()
            }
        }
    }
}
