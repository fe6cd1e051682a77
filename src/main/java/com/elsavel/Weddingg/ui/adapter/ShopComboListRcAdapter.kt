/*
 * Shows a list of ShopHomeCombo entries in a RecyclerView, turning each entry into a
 * ComboViewModel of display values through getItem before binding. The backing ArrayList is passed
 * in and changed in place by clear and refresh, which notify the adapter. Login state from
 * MmkvHelper is read on each bind into isLogin, which getItem then reads, so the bind must set it
 * before building the model. The type flag chooses the row background and whether a tap records a
 * browse.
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

/**
 * type 1 gives each row a background drawable; type 0 records a browse before opening the goods.
 */
class ShopComboListRcAdapter(private val shopHomeComboList: ArrayList<ShopHomeCombo>, private val type:Int) : RecyclerView.Adapter<ShopComboListRcAdapter.ViewHolder>() {

    /**
     * Shared between onBindViewHolder and getItem; it holds the state read during the most recent
     * bind.
     */
    private var isLogin: Boolean = true

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboName = view.findViewById<TextView>(R.id.comboName)
        val comboPrice = view.findViewById<TextView>(R.id.comboPrice)
        val comboImage = view.findViewById<ImageView>(R.id.comboImage)
        val comboIcon = view.findViewById<TextView>(R.id.comboIcon)
        val returnMoney = view.findViewById<TextView>(R.id.returnMoney)
        val returnMoneyBox = view.findViewById<LinearLayout>(R.id.returnMoneyBox)
        val shopName = view.findViewById<TextView>(R.id.shopName)
        val shopImage = view.findViewById<ImageView>(R.id.shopImage)

    }

    /**
     * Builds display values for one position. A null goodsActivePrice becomes 0.0 for the
     * commission figure, and isHot is true only when sgType equals "2".
     */
    private fun getItem(context: Context, position: Int): ComboViewModel{
        val shopCombo = shopHomeComboList[position]
        return ComboViewModel(
                if (type ==1) context.getDrawable(R.drawable.dynamic_detail_zan_bg) else context.getDrawable(R.drawable.main_good_bg),
                shopCombo.fangUrl,
                shopCombo.logoUrl,
                if (isLogin) StringUtil.dealPriceWithUnit(shopCombo.goodsActivePrice.toString()) else "登录查看补贴价",
                UtilsBigDecimal.getCommission(shopCombo.goodsActivePrice ?: 0.0, 0).toString(),
                shopCombo.sgType == "2",
                shopCombo.goodsName,
                shopCombo.sellerName
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.combo_list_item,
            parent, false
        )
        val holder = ViewHolder(view)
        val context = parent.context
        // The listener is attached once per holder and reads layoutPosition at tap time, so a
        // recycled holder opens the goods it currently shows.
        holder.itemView.setOnClickListener {
            val shopHomeCombo = shopHomeComboList[holder.layoutPosition]
            if (type == 0) {
                HttpUtil.insertBrowse(IndexTypeEnum.Type1.code)
            }
            GetIntentUtil.skipRule("16",context,shopHomeCombo.goodsId,shopHomeCombo.classId,shopHomeCombo.goodsVersion)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Login state is read on every bind so reused holders show prices for the current state.
        isLogin = MmkvHelper.isLogin()
        // The price tap is wired only while logged out; otherwise taps pass through to the item.
        if (!isLogin) {
            holder.comboPrice.setOnClickListener {
                GetIntentUtil.skipRule("4",context,"","")
            }
        } else {
            holder.comboPrice.setOnClickListener(null)
            // In Android, setOnClickListener marks the view clickable even when passed null, so
            // clickable is cleared here to let the item view receive the tap.
            holder.comboPrice.isClickable = false
        }
        val comboViewModel = getItem(context,position)
        // Other types never set this background, so those rows keep the background from the
        // layout.
        if (type ==1) holder.itemView.background = comboViewModel.itemViewBg
        // 加载图片
        ImageLoadEngine.loadRoundImage(comboViewModel.comboUrl,holder.comboImage,R.mipmap.default_loading,5)
        ImageLoadEngine.loadCirCleImage(comboViewModel.shopUrl,holder.shopImage)
        holder.comboName.text = comboViewModel.goodsName
        holder.comboPrice.text = comboViewModel.comboPrice
        // The commission figure is shown with a yuan sign in front.
        holder.returnMoney.text = "￥" + comboViewModel.returnMoney
        holder.shopName.text = comboViewModel.sellerName
        // GONE rather than INVISIBLE, so the tag takes no space on rows that are not hot.
        holder.comboIcon.visibility = if (comboViewModel.isHot) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return shopHomeComboList.size
    }

    /**
     * Per-row display values, built fresh by getItem on every bind and not stored.
     */
    data class ComboViewModel(
            val itemViewBg: Drawable?,
            val comboUrl:String?,
            val shopUrl:String?,
            val comboPrice:String,
            val returnMoney:String,
            val isHot:Boolean,
            val goodsName:String?,
            val sellerName:String?
    ){

    }


    /**
     * 清空数据
     */
    fun clear() {
        shopHomeComboList.clear()
        // A full reset is signalled because every row is removed at once.
        notifyDataSetChanged()
    }

    /**
     * 刷新数据源
     */
    fun refresh(itemList: List<ShopHomeCombo>) {
        shopHomeComboList.addAll(itemList)
        // New items are appended, and the inserted range starts at the old size: with 10 rows and
        // 5 new items, the size becomes 15 and the range starts at 10 with a count of 5.
        notifyItemRangeInserted(shopHomeComboList.size - itemList.size, itemList.size)
    }
}
