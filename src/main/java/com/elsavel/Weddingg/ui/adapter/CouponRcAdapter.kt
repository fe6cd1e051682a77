/*
 * Shows a list of coupons as cards and decides what each card's button does. Each bind fills in
 * the amount, the spending threshold and the validity period, then picks the image and name from
 * the coupon's scoType, and then sets the card's state from its status. The constructor's type
 * decides what the button does on active coupons: 1 claims the coupon, and 2 opens a screen where
 * the coupon can be used. For seller-wide and seller-product coupons, the app first posts the id
 * to the server and picks the screen from the returned category. refresh appends pages in place.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.jsonPara.CouponTypePara
import com.elsavel.Weddingg.bean.mine.CouponType
import com.elsavel.Weddingg.enumUtil.CouponScoTypeEnum
import com.elsavel.Weddingg.ui.activity.hotel.HotelHomePageActivity
import com.elsavel.Weddingg.ui.activity.index.NewPersonActivity
import com.elsavel.Weddingg.ui.activity.index.SelectedShopActivity
import com.elsavel.Weddingg.ui.activity.mall.MallIndexActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopFourComboActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopHomePageActivity
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.GetCouponOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

import java.math.BigDecimal

/**
 * couponList is the same list that refresh grows, so it should not be replaced. type chooses the
 * button mode (1 claim, 2 use). sellerId is only passed on to GetCouponOnClickListener.
 */
class CouponRcAdapter(
        private val couponList: ArrayList<ShopHomeCoupon>,
        private val type: Int, private val sellerId: String
) : RecyclerView.Adapter<CouponRcAdapter.ViewHolder>() {

    /**
     * Looks up every view of coupon_rc_item once per holder, so each rebind only sets values on
     * views it already has.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //金额
        val money: TextView = view.findViewById(R.id.money)

        //满多少可用
        val fullMoney: TextView = view.findViewById(R.id.fullMoney)
        val typeText: TextView = view.findViewById(R.id.typeText)
        val sellerName: TextView = view.findViewById(R.id.sellerName)
        val time: TextView = view.findViewById(R.id.time)
        val shopImage: SimpleDraweeView = view.findViewById(R.id.shopImage)
        val confirmBt: Button = view.findViewById(R.id.confirmBt)

        //优惠券过期 失效 使用时候的图片
        val couponIcon: ImageView = view.findViewById(R.id.couponIcon)

        //优惠券的背景
        val couponBg: LinearLayout = view.findViewById(R.id.couponBg)
        val moneyUnit: TextView = view.findViewById(R.id.moneyUnit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponRcAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = couponList.size

    /**
     * The insert start is computed after addAll. With 10 rows and 5 new ones, the size becomes 15,
     * so the range starts at 10 with a count of 5. An empty list gives a zero-length range, and
     * rows already shown are not rebound.
     */
    fun refresh(itemList: List<ShopHomeCoupon>) {
        this.couponList.addAll(itemList)
        this.notifyItemRangeInserted(this.couponList.size - itemList.size, itemList.size)
    }

    /**
     * A type of "1" means typeId is a seller id, and "2" means it is a goods id. A null or blank
     * typeId returns before any request is sent. Otherwise it posts CouponTypePara as JSON with
     * the stored token header, and the navigation happens later inside the callback.
     */
    private fun getCouponType(context: Context, type: String, typeId: String?, classId: String?) {
        val callBack = BaseCallback(context)
        if (typeId.isNullOrBlank()) {
            return
        }
        callBack.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // The anonymous TypeToken keeps the generic argument, so data parses as CouponType
                // and not as a raw map.
                val resultBean: ResultBean<CouponType> = Gson().fromJson(response, object : TypeToken<ResultBean<CouponType>>() {}.type)

                // Examples: category "1" with id type "1" opens the hotel page with bhSellerId,
                // and with "2" opens the mall with goodsId. Category "2" opens the shop page or
                // skipRule "16". Category "3" always opens the main intent (1, 1). Any other value
                // does nothing.
                when (resultBean.data.type) {
                    "1" -> {
                        if (type == "1") {
                            context.startActivity(Intent(context, HotelHomePageActivity::class.java).putExtra("bhSellerId", typeId))
                        } else if (type == "2") {
                            context.startActivity(Intent(context, MallIndexActivity::class.java).putExtra("goodsId", typeId))
                        }
                    }
                    "2" -> {
                        //商户
                        if (type == "1") {
                            context.startActivity(Intent(context, ShopHomePageActivity::class.java).putExtra("sellerId", typeId))
                        } else if (type == "2") {
                            GetIntentUtil.skipRule("16", context, typeId, classId)
                        }
                    }
                    "3" -> {
                        //平台
                        context.startActivity(GetIntentUtil.getMainIntent(context, 1, 1))
                    }
                }
            }

            // On failure the server message is shown as a short toast, and no screen is opened.
            override fun onFailed(response: RequestResult) {
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }

        })
        val couponTypePara = CouponTypePara(type, typeId)
        OkHttpUtils.postString().url(RootUrlUtil().selectCouponType)
                .content(Gson().toJson(couponTypePara))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token).build().execute(callBack)
    }


    /**
     * Binds in three passes: text fields, then image and name by scoType, then the status state
     * and the button action.
     */
    override fun onBindViewHolder(holder: CouponRcAdapter.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val coupon = couponList[position]
        //优惠金额
        val money = StringUtil.dealDecimalNoPoint(coupon.scoCut)
        // Kotlin's == on BigDecimal calls equals, which also compares scale. So only a zero
        // written with one decimal place is caught here, as is null. Anything else is shown with
        // the "满…可用" wording.
        val fullMoney = if (coupon.scoFull == null || coupon.scoFull == BigDecimal("0.0")) "无门槛" else "满${StringUtil.dealDecimalNoPoint(coupon.scoFull)}可用"

        holder.typeText.text = coupon.typeName
        holder.money.text = money
        holder.fullMoney.text = fullMoney
        // Each end of the validity range goes through deleteSecond separately and is joined with a
        // hyphen.
        holder.time.text = "${TimestampUtil.deleteSecond(coupon.scoEffectiveStartime)}-${TimestampUtil.deleteSecond(coupon.scoEffectiveEndtime)}"

        // The unit is made visible on every bind because a recycled holder may still have it
        // hidden from an earlier New_Person coupon.
        holder.moneyUnit.visibility = View.VISIBLE
        // New-person coupons replace the amount set above with "免单" and hide the unit beside it.
        if (coupon.scoType == CouponScoTypeEnum.New_Person.code) {
            holder.moneyUnit.visibility = View.GONE
            holder.money.text = "免单"
            holder.shopImage.setImageURI("res://mipmap/${R.mipmap.gift1}")
            holder.sellerName.text = coupon.scoName
        } else if (coupon.scoType == CouponScoTypeEnum.Platform_all.code) {
            holder.shopImage.setImageURI("res://mipmap/${R.mipmap.gift1}")
            holder.sellerName.text = coupon.scoName
        } else if (coupon.scoType == CouponScoTypeEnum.Platform_select.code) {
            holder.shopImage.setImageURI("res://mipmap/${R.mipmap.gift2}")
            holder.sellerName.text = coupon.scoName
        } else if (coupon.scoType == CouponScoTypeEnum.Platform_class.code) {
            holder.shopImage.setImageURI("res://mipmap/${R.mipmap.gift3}")
            holder.sellerName.text = coupon.scoName
        } else {
            holder.shopImage.setImageURI(coupon.logoUrl)
            holder.sellerName.text = coupon.sellerName
        }
        //判断该优惠券使用状态 已使用 未使用 已失效
        if (coupon.status == "2") {
            holder.confirmBt.visibility = View.GONE
            holder.couponIcon.visibility = View.VISIBLE
            holder.couponBg.alpha = 0.7f
            holder.couponIcon.setImageResource(R.mipmap.mine_coupon_have)
        } else if (coupon.status == "3") {
            holder.confirmBt.visibility = View.GONE
            holder.couponIcon.visibility = View.VISIBLE
            holder.couponBg.alpha = 0.7f
            holder.couponIcon.setImageResource(R.mipmap.mine_coupon_out)
        } else {
            // The active branch restores the visibility and full alpha because the holder may have
            // been dimmed by an earlier binding.
            holder.confirmBt.visibility = View.VISIBLE
            holder.couponIcon.visibility = View.GONE
            holder.couponBg.alpha = 1f
            when (type) {
                1 -> {
                    //领取优惠券
                    holder.confirmBt.text = "去领取"
                    // scoId!! throws if the coupon has no id, so claimable coupons must carry one.
                    holder.confirmBt.setOnClickListener(
                            GetCouponOnClickListener(context, coupon.scoId!!, sellerId)
                    )

                }
                2 -> {
                    // Class "12" is checked before any scoType, so such coupons always go to
                    // hotels. They use the coupon's sellerId when present, and the generic hotel
                    // list intent ("3", "酒店") otherwise.
                    if (coupon.classId == "12") {
                        //跳转酒店
                        if (coupon.sellerId != null) {
                            val onClickListener = WayToHotelOnClickListener(context, coupon.sellerId)
                            holder.confirmBt.setOnClickListener(onClickListener)
                        } else {
                            holder.confirmBt.setOnClickListener {
                                context.startActivity(
                                        GetIntentUtil.getIntent(
                                                "3",
                                                context,
                                                "酒店",
                                                null
                                        )
                                )
                            }
                        }

                    } else {

                        // The platform coupon types open fixed screens directly. Only the two
                        // seller types need a server lookup to find their destination.
                        if (coupon.scoType == CouponScoTypeEnum.New_Person.code) {
                            //新人免单
                            holder.confirmBt.setOnClickListener {
                                context.startActivity(Intent(context, NewPersonActivity::class.java))
                            }
                        } else if (coupon.scoType == CouponScoTypeEnum.Platform_all.code) {
                            //所有商品
                            holder.confirmBt.setOnClickListener {
                                context.startActivity(GetIntentUtil.getMainIntent(context, 1, null))
                            }
                        } else if (coupon.scoType == CouponScoTypeEnum.Platform_class.code) {
                            //对应分类
                            holder.confirmBt.setOnClickListener {
                                // The coupon's classId is passed as parentId, so the category
                                // screen opens on that class.
                                context.startActivity(
                                        Intent(
                                                context,
                                                ShopFourComboActivity::class.java
                                        ).putExtra("parentId", coupon.classId)
                                )
                            }
                        } else if (coupon.scoType == CouponScoTypeEnum.Platform_select.code) {
                            //商品自选
                            holder.confirmBt.setOnClickListener {
                                context.startActivity(
                                        Intent(
                                                context,
                                                SelectedShopActivity::class.java
                                        )
                                )
                            }
                        } else if (coupon.scoType == CouponScoTypeEnum.Seller_All.code) {
                            //对应商户
                            holder.confirmBt.setOnClickListener {
                                // A seller-wide coupon sends sellerId as the lookup id with type
                                // "1". If sellerId is null, the tap does nothing.
                                getCouponType(context, "1", coupon.sellerId, coupon.classId)
                            }
                        } else if (coupon.scoType == CouponScoTypeEnum.Seller_Product.code) {
                            //对应商品
                            holder.confirmBt.setOnClickListener {
                                // A product coupon sends scoGoodsId with type "2", so the lookup
                                // id is a goods id, not a seller id.
                                getCouponType(context, "2", coupon.scoGoodsId, coupon.classId)
                            }
                        }
                    }
                }
            }

        }
    }


}
