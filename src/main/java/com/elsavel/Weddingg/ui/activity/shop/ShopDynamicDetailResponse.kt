/*
 * Turns the JSON reply for a single seller dynamic into screen content for
 * ShopDynamicDetailActivity. onSuccess parses the body with Gson and fills the title, text, time
 * and seller header. It then either builds an image banner or hides it. Finally it stores a
 * ShareItem on the activity and wires the shop button with the seller's ids. onFailed leaves the
 * screen untouched.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.widget.Button
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.shop.ShopDynamicList
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.adapter.banner.MultipleTypesAdapter
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import android.view.View

class ShopDynamicDetailResponse(
    private val sdyId : String?,
    private val activity: ShopDynamicDetailActivity
) : BaseCallback.Response {
    override fun onSuccess(response: String) {
        val shopDynamicListResultBean = Gson().fromJson<ResultBean<ShopDynamicList>>(response,
            ShopDynamicDetailTypeToken().type
        )
        val shopDynamicList = shopDynamicListResultBean.data
        // Takes the first entry of the list; the request asked for page size 1 filtered by sdyId,
        // so that entry is the dynamic being shown.
        val shopDynamic = shopDynamicList.sellerDynamicList[0]
        // The h5ShopDynamicShare template is filled with sdyId through String.format to form the
        // link placed in the ShareItem.
        val shareUrl = String.format(RootUrlUtil().h5ShopDynamicShare, sdyId)
        val shopItem = shopDynamicList.seller
        activity.findViewById<TextView>(R.id.dynamicTitle).text = shopDynamic.sdyTitle
        activity.findViewById<TextView>(R.id.dynamicText).text = shopDynamic.sdyContent
        activity.findViewById<TextView>(R.id.dynamicTime).text = shopDynamic.sdyCreateTime

        activity.findViewById<SimpleDraweeView>(R.id.shopImage).setImageURI(shopItem.logoUrl)
        activity.findViewById<TextView>(R.id.shopName).text = shopItem.sellerName

        // Without images the banner is hidden and a default picture is shared
        val shareImageUrl = if (shopDynamic.imageUrls.isNullOrEmpty()) {
            activity.findViewById<Banner<*, *>>(R.id.dynamicImageList).visibility = View.GONE
            activity.findViewById<View>(R.id.sperator).visibility = View.VISIBLE
            "https://images.example/img/default_share.jpg"
        } else {
            // The media are copied into a new ArrayList, which becomes the banner adapter's data;
            // the banner does not loop on its own and follows the activity's lifecycle.
            val bannerList = arrayListOf<SysMedia>()
            shopDynamic.imageUrls?.forEach {
                bannerList.add(it)
            }
            activity.findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.dynamicImageList)
                .setAdapter(MultipleTypesAdapter(bannerList))
                .isAutoLoop(false)
                .setIndicator(CircleIndicator(activity))
                .addBannerLifecycleObserver(activity)
            // The first media url is the value of this branch and becomes the image of the shared
            // item.
            bannerList[0].url
        }
        activity.shareItem = ShareItem(shopDynamic.sdyTitle, shopDynamic.sdyContent, shareImageUrl, shareUrl)
        activity.findViewById<Button>(R.id.btnShop).setOnClickListener(
            ShopOrHotelClickLister(activity.baseContext, shopItem.sellerId, shopItem.classId)
        )
    }

    override fun onFailed(response: RequestResult) {

    }

}
