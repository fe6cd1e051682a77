/*
 * Binds ShopHomeCombo records to combo_list_item2 rows in a RecyclerView. On each bind the login
 * flag is read from MmkvHelper; getItem then turns the list entry into a ComboViewModel, and
 * onBindViewHolder copies that model into the views cached by ViewHolder. The model's price text
 * depends on that flag, and its background depends on the type passed in. Row taps are wired once
 * per holder in onCreateViewHolder and go to GetIntentUtil.skipRule with code "16". While logged
 * out, the price text gets its own skipRule call. The list is the caller's own ArrayList, which
 * clear and refresh change in place.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.utils.MmkvHelper

class ShopComboListRcAdapter2(
    private val shopHomeComboList: ArrayList<ShopHomeCombo>,
    private val type: Int
) : RecyclerView.Adapter<ShopComboListRcAdapter2.ViewHolder>() {

    /**
     * Refreshed from MmkvHelper on every bind, before the row is built. It starts as true.
     */
    private var isLogin = true

    /**
     * Reads isLogin, so it must run after onBindViewHolder refreshes that flag. The background is
     * dynamic_detail_zan_bg for type 1 and main_good_bg otherwise. When logged out, a fixed prompt
     * string replaces the price. A null goodsActivePrice is passed to getCommission as 0.0. The
     * row counts as hot only when sgType is exactly "2".
     */
    private fun getItem(context: Context, position: Int): ComboViewModel {
        shopHomeComboList[position].apply {
            return ComboViewModel(
                if (type == 1) context.getDrawable(R.drawable.dynamic_detail_zan_bg) else context.getDrawable(
                    R.drawable.main_good_bg
                ),
                url,
                logoUrl,
                if (isLogin) StringUtil.dealPriceWithUnit(goodsActivePrice.toString()) else "登录查看补贴价",
                UtilsBigDecimal.getCommission(goodsActivePrice ?: 0.0, 0),
                sgType == "2",
                goodsName,
                sellerName
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Must come before getItem, which reads this flag to choose the price text.
        isLogin = MmkvHelper.isLogin()
        // The price click is wired only while logged out; otherwise taps pass through to the item.
        if (!isLogin) {
            holder.comboPrice.setOnClickListener {
                GetIntentUtil.skipRule("4", context, "", "")
            }
        } else {
            // Holders are recycled, so the listener from a logged-out bind must be removed.
            // setOnClickListener(null) does not reset clickable, so it is turned off explicitly.
            holder.comboPrice.setOnClickListener(null)
            holder.comboPrice.isClickable = false
        }
        val item = getItem(context, position)
        // Other types keep the layout's own background, even though getItem still builds a
        // drawable for them.
        if (type == 1)
            holder.itemView.background = item.itemViewBg
        ImageLoadEngine.loadRoundImage(item.comboUrl, holder.comboImage, R.mipmap.default_loading, 5)
        ImageLoadEngine.loadCirCleImage(item.shopUrl, holder.shopImage)
        holder.comboName.text = item.goodsName
        holder.comboPrice.text = item.comboPrice
        holder.returnMoney.text = "￥" + item.returnMoney
        holder.shopName.text = item.sellerName
        // The badge uses GONE rather than INVISIBLE, so non-hot rows take no space for it.
        holder.comboIcon.visibility = if (item.isHot) View.VISIBLE else View.GONE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.combo_list_item2, parent, false)
        val holder = ViewHolder(view)
        val context = parent.context
        // Set once per holder. It reads layoutPosition at tap time, so it follows whichever row
        // the holder shows now. Only type 0 records a browse event before navigating.
        holder.itemView.setOnClickListener {
            val shopHomeCombo: ShopHomeCombo = shopHomeComboList[holder.layoutPosition]
            if (type == 0) {
                HttpUtil.insertBrowse(IndexTypeEnum.Type1.code)
            }
            GetIntentUtil.skipRule(
                "16", context, shopHomeCombo.goodsId, shopHomeCombo.classId,
                shopHomeCombo.goodsVersion
            )
        }
        return holder
    }

    override fun getItemCount(): Int {
        return shopHomeComboList.size
    }

    /**
     * Empties the same ArrayList the caller passed in, then redraws everything.
     */
    fun clear() {
        shopHomeComboList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces. The insert starts at the old size: with 10 rows and 5 new
     * items, the size becomes 15 and rows 10 to 14 are announced.
     */
    fun refresh(itemList: List<ShopHomeCombo>) {
        shopHomeComboList.addAll(itemList)
        notifyItemRangeInserted(shopHomeComboList.size - itemList.size, itemList.size)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: ImageView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val returnMoney: TextView = view.findViewById(R.id.returnMoney)
        val returnMoneyBox: LinearLayout = view.findViewById(R.id.returnMoneyBox)
        val shopImage: ImageView = view.findViewById(R.id.shopImage)
        val shopName: TextView = view.findViewById(R.id.shopName)
        val comboIcon: TextView = view.findViewById(R.id.comboIcon)
    }

    /**
     * Display-ready values for one row. itemViewBg is nullable because Context.getDrawable can
     * return null.
     */
    data class ComboViewModel(
        val itemViewBg: Drawable?,
        val comboUrl: String?,
        val shopUrl: String?,
        val comboPrice: String,
        val returnMoney: String,
        val isHot: Boolean,
        val goodsName: String?,
        val sellerName: String?
    )
}
