/*
 * Renders a scrolling banner of withdrawal notices, each with the user's avatar and a sentence
 * ending in the amount. onCreateHolder inflates a row whose two views BannerViewHolder looks up
 * once, and onBindView fills them, coloring only the amount orange.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.UserWithdraw
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.youth.banner.adapter.BannerAdapter

import java.math.BigDecimal

public class SlideScrollAdapter(datas: List<UserWithdraw>) :
        BannerAdapter<UserWithdraw, SlideScrollAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SlideScrollAdapter.BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slide_scroll_item, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: UserWithdraw, position: Int, size: Int) {
        SimpleDraweeUtil.showThumb(holder.withdrawLogo, data.imgUrl, 50, 50);
        val value = data.nickname + "提现到账";
        // A null amount is written back into the item as "0" so the BigDecimal parse below has
        // text to read; a non-numeric string still makes that constructor throw.
        if (data.totalAmount == null) {
            data.totalAmount = "0";
        }
        val s: String = StringUtil.dealDecimalNoPoint(BigDecimal(data.totalAmount));
        val sp = SpannableString(value + s + "元");
        // The span covers exactly the amount: with a 5-character nickname, value is 9 characters
        // long, so an amount s of "12" is colored over indices 9 to 11, leaving the trailing 元
        // uncolored.
        sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7200")),
                value.length,
                (value + s).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        holder.withdrawContent!!.text = sp;
    }


    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var withdrawLogo: SimpleDraweeView? = null;
        var withdrawContent: TextView? = null;

        init {
            withdrawLogo = itemView.findViewById(R.id.withdrawLogo);
            withdrawContent = itemView.findViewById(R.id.withdrawContent);
        }
    }

}
