/*
 * Builds each page from login_one_key_banner_item and fills a LoginBannerHolder from a LoginImage.
 * The bg view takes a resource id and the top view takes a URI.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.ViewGroup

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.LoginImage
import com.elsavel.Weddingg.ui.viewholder.LoginBannerHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class LoginOneKeyAdapter(datas: List<LoginImage>) :
    BannerAdapter<LoginImage, LoginBannerHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LoginBannerHolder {
        val view = BannerUtils.getView(parent, R.layout.login_one_key_banner_item)
        return LoginBannerHolder(view)
    }

    override fun onBindView(
        holder: LoginBannerHolder,
        data: LoginImage,
        position: Int,
        size: Int
    ) {
        holder.bg?.setImageResource(data.bg)
        holder.top?.setImageURI("res://mipmap/${data.textImage}")
    }
}
