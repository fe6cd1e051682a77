/*
 * Renders custom chat message cards into a chat message holder: combos, works, coupons, shops,
 * orders, gifts, a supervision notice and a remark card. Each draw method inflates its own layout
 * with no root and hands it to the holder through addMessageContentView. It then fills the views
 * from the message bean and, on tappable cards, attaches a listener that carries the bean's ids.
 * The gift layout is drawn two ways: drawGift shows a read-only received state, while
 * drawGiftDialog lets the user edit contact details, posts a RequestBodyPara on the default
 * EventBus, and reads and clears the shared TouXiang.showGiftDialog flag.
 */
package com.elsavel.Weddingg.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.bean.message.MessageCustomCombo
import com.elsavel.Weddingg.bean.message.MessageCustomCoupon
import com.elsavel.Weddingg.bean.message.MessageCustomOrder
import com.elsavel.Weddingg.bean.message.MessageCustomShop
import com.elsavel.Weddingg.bean.message.MessageCustomWork
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.widget.clicklistener.GetCouponOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToOrderDetailClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.TouXiang
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.utils.MessageGiftBase
import org.greenrobot.eventbus.EventBus

object CustomTIMUIController {

    /**
     * Shows the combo image, name and active price with a ￥ prefix. A tap passes goodsId, classId
     * and goodsVersion, any of which may be null, to WayToComboOnClickListener. The context is
     * unwrapped with !!, so callers must pass a non-null one, as in most methods here.
     */
    fun drawCombo(parent: ICustomMessageViewGroup, combo: MessageCustomCombo, context: Context?) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.message_custom_combo, null, false)
        parent.addMessageContentView(itemView)
        val img = itemView.findViewById<View>(R.id.img) as SimpleDraweeView
        val name = itemView.findViewById<TextView>(R.id.name)
        val price = itemView.findViewById<TextView>(R.id.price)
        img.setImageURI(combo.goodsUrl)
        name.text = combo.goodsName
        price.text = "￥${combo.goodsActivePrice}"

        itemView.isClickable = true
        val goodsId: String? = combo.goodsId
        val classId: String? = combo.classId
        val goodsVersion: String? = combo.goodsVersion
        itemView.setOnClickListener(
            WayToComboOnClickListener(
                context!!,
                goodsId,
                classId,
                goodsVersion
            )
        )
    }

    /**
     * Shows the work's image and name. A tap sends only opusId, which is taken as a non-null
     * String, to WayToWorkOnClickListener.
     */
    fun drawWork(parent: ICustomMessageViewGroup, work: MessageCustomWork, context: Context?) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.message_custom_work, null, false)
        parent.addMessageContentView(itemView)
        val workImage = itemView.findViewById<View>(R.id.workImage) as SimpleDraweeView
        val workName = itemView.findViewById<TextView>(R.id.workName)
        workImage.setImageURI(work.opusUrl)
        workName.text = work.opusName

        itemView.isClickable = true
        val opusId: String = work.opusId
        itemView.setOnClickListener(WayToWorkOnClickListener(context!!, opusId))
    }

    /**
     * Only couponBox, not the whole inflated view, gets the tap listener, which passes cuponId to
     * GetCouponOnClickListener.
     */
    fun drawCoupon(parent: ICustomMessageViewGroup, coupon: MessageCustomCoupon, context: Context?) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.message_custom_coupon, null, false)
        parent.addMessageContentView(itemView)
        val couponBox = itemView.findViewById<RelativeLayout>(R.id.couponBox)
        val cut = itemView.findViewById<TextView>(R.id.couponCut)
        val full = itemView.findViewById<TextView>(R.id.couponFull)
        val type = itemView.findViewById<TextView>(R.id.couponType)
        val cuponId = coupon.cuponId
        couponBox.setOnClickListener(GetCouponOnClickListener(context!!, cuponId, ""))
        cut.text = "￥${coupon.scoCut}"
        // A zero minimum spend shows the no-threshold label. Otherwise the float is printed as it
        // stands, so a scoFull of 100.0f renders as 满￥100.0元可用.
        if (coupon.scoFull == 0.0f) {
            full.text = "无门槛"
        } else {
            full.text = "满￥${coupon.scoFull}元可用"
        }
        type.text = coupon.scoTypeName
    }

    /**
     * Shows the seller logo and name; the tap carries sellerId to WayToShopOnClickListener.
     */
    fun drawShop(parent: ICustomMessageViewGroup, shop: MessageCustomShop, context: Context?) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.message_custom_shop, null, false)
        parent.addMessageContentView(itemView)
        val shopLogo = itemView.findViewById<View>(R.id.shopLogo) as SimpleDraweeView
        val shopName = itemView.findViewById<TextView>(R.id.shopName)
        shopLogo.setImageURI(shop.sellerLogoUrl)
        shopName.text = shop.sellerName

        itemView.setOnClickListener(WayToShopOnClickListener(context!!, shop.sellerId))
    }

    /**
     * Displays orderId as the order number, but the tap builds OrderDetailPara from uoId and
     * orderType. MmkvHelper.userId is read when the card is drawn, not when it is tapped.
     */
    fun drawOrder(parent: ICustomMessageViewGroup, order: MessageCustomOrder, context: Context?) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.message_custom_order, null, false)
        parent.addMessageContentView(itemView)
        itemView.findViewById<TextView>(R.id.orderNum).text = order.orderId
        itemView.setOnClickListener(
            WayToOrderDetailClickListener(
                context!!,
                OrderDetailPara(
                    order.uoId,
                    order.orderType,
                    MmkvHelper.userId
                )
            )
        )
    }

    /**
     * Draws the gift card in its received state from the same layout as drawGiftDialog. Here the
     * contact fields come from result.ext, the edit icon is hidden, and the button is relabelled
     * 已领取 with its own background and gets no listener. Unlike the other methods, context is
     * non-null.
     */
    fun drawGift(parent: ICustomMessageViewGroup, result: MessageGiftBase, context: Context) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.message_custom_gift_dialog, null, false)
        parent.addMessageContentView(view)
        val sellerBusinessName: TextView = view.findViewById(R.id.appointmentName)
        val businessPhone: TextView = view.findViewById(R.id.appointmentPhone)
        val btnReceive: Button = view.findViewById(R.id.btnReceive)
        val editText: ImageView = view.findViewById(R.id.imageEdit)
        val natureOfAssistance: TextView = view.findViewById(R.id.consultGift)
        val arrivalGift: TextView = view.findViewById(R.id.arrivalGift)
        val consultLayout: LinearLayout = view.findViewById(R.id.consultLayout)
        val arrivalLayout: LinearLayout = view.findViewById(R.id.arrivalLayout)
        sellerBusinessName.text = result.ext.cdUserName
        businessPhone.text = result.ext.cdUserTel
        editText.visibility = View.GONE
        btnReceive.text = "已领取"
        btnReceive.setBackgroundResource(R.drawable.message_cstom_gift_button_bg)
        // The arrival and consulting rows are made visible only when their text is non-blank.
        // Null, empty or whitespace values leave the layout's own visibility in place.
        if (!result.ext.arrivalGift.isNullOrBlank()) {
            arrivalLayout.visibility = View.VISIBLE
            arrivalGift.text = result.ext.arrivalGift
        }
        if (!result.ext.consultingStar.isNullOrBlank()){
            consultLayout.visibility = View.VISIBLE
            natureOfAssistance.text = result.ext.consultingStar
        }
    }

    /**
     * Draws a fixed notice card. Its te2 text is built from HTML font tags, so individual phrases
     * render in different colours.
     */
    fun drawSupervision(parent: ICustomMessageViewGroup, context: Context?) {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_choose_package_im_message_4, null, false)
        parent.addMessageContentView(itemView)
        itemView.findViewById<TextView>(R.id.te2).text =
            Html.fromHtml("<font color = \"#666666\">亲，为了方便您能更好选择产品及服务，平台</font><font color = \"#FE760F\">右上角</font><font color = \"#666666\">开通了线上</font><font color = \"#FE760F\">虚拟群聊</font><font color = \"#666666\">，您可以拉您信任的对您选择有影响的亲朋参与交流。为避免纠纷，平台会对您与商家的互动内容</font><font color = \"#FE760F\">实施第三方监管</font><font color = \"#666666\">，全力</font><font color = \"#FA534C\">保障您的个人信息及合法权益</font><font color = \"#666666\">，再次感谢您的信任！</font>")
    }



    /**
     * Draws the editable gift card. Name and phone start from the stored user info, and the edit
     * control opens AppointmentDialog, whose result overwrites both fields and the arrival time.
     * The receive button posts one RequestBodyPara with whatever the fields and time hold at tap
     * time, then clears TouXiang.showGiftDialog. sellerStringBuilder is only read inside that
     * click, so the caller may still fill it after drawing.
     */
    @SuppressLint("SetTextI18n")
    fun drawGiftDialog(parent: ICustomMessageViewGroup, context: Context?, sellerStringBuilder: StringBuilder, result: MessageGiftBase) {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.message_custom_gift_dialog, null, false)
        // 不显示礼金弹窗时将卡片高度置为0
        if (!TouXiang.showGiftDialog) {
            // Inflating with a null root leaves layoutParams null, so new params are created
            // before the height can be forced to 0.
            if (view.layoutParams == null) {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)
            }
            view.layoutParams.height = 0
        }
        parent.addMessageContentView(view)
        val userInfo = MmkvHelper.getUserInfo()
        val appointmentName: TextView = view.findViewById(R.id.appointmentName)
        val appointmentPhone: TextView = view.findViewById(R.id.appointmentPhone)
        val btnReceive: Button = view.findViewById(R.id.btnReceive)
        val imageEdit: LinearLayout = view.findViewById(2131296596)
        val consultingStar: TextView = view.findViewById(R.id.consultGift)
        val arrivalGift: TextView = view.findViewById(R.id.arrivalGift)
        val consultLayout: LinearLayout = view.findViewById(R.id.consultLayout)
        val arrivalLayout: LinearLayout = view.findViewById(R.id.arrivalLayout)
        if (!result.ext.arrivalGift.isNullOrBlank()) {
            arrivalLayout.visibility = View.VISIBLE
            arrivalGift.text = result.ext.arrivalGift
        }
        if (!result.ext.consultingStar.isNullOrBlank()){
            consultLayout.visibility = View.VISIBLE
            consultingStar.text = result.ext.consultingStar
        }
        appointmentName.text = userInfo?.nickname
        appointmentPhone.text = userInfo?.username
        // Shared by both click handlers: the dialog callback writes it and the receive handler
        // reads it. If no dialog was ever confirmed, it is still empty when posted.
        val stringBuilderTime = StringBuilder()
        btnReceive.setOnClickListener {
            // Name and phone are read back from the TextViews at tap time, so edits made through
            // the dialog are what gets sent. isReceive is always "1".
            EventBus.getDefault().post(
                RequestBodyPara(
                    sellerId = sellerStringBuilder.toString(),
                    cdUserId = userInfo?.userId,
                    userName = appointmentName.text.toString(),
                    userTel = appointmentPhone.text.toString(),
                    cdAppointmentTime = stringBuilderTime.toString(),
                    isReceive = "1",
                    arrivalGift = result.ext.arrivalGift,
                    consultingStar = result.ext.consultingStar,
                )
            )
            // Clearing the flag after posting makes later drawGiftDialog calls collapse their card
            // to zero height. The card already shown is not resized here.
            TouXiang.showGiftDialog = false
        }
        // Each tap builds a new AppointmentDialog prefilled with the current name and phone, so a
        // repeated edit starts from the last confirmed values.
        imageEdit.setOnClickListener {
            val appointmentDialog = AppointmentDialog(
                context!!,
                "",
                appointmentName.text.toString(),
                appointmentPhone.text.toString(),
                null
            )
            appointmentDialog.setOnItemClickListener(object :
                AppointmentDialog.OnItemClickListener {
                override fun onItemClick(
                    nickName: String,
                    phoneNum: String,
                    arrivalTime: String
                ) {
                    appointmentName.text = nickName
                    appointmentPhone.text = phoneNum
                    // Clearing before appending replaces the earlier time instead of joining onto
                    // it. If a time is chosen twice, only the second is kept.
                    stringBuilderTime.delete(0, stringBuilderTime.length)
                    stringBuilderTime.append(arrivalTime)
                }
            })
            appointmentDialog.show()
        }
    }

    /**
     * Adds a fixed remark layout with no data binding and no listener.
     */
    @SuppressLint("SetTextI18n")
    fun drawTongChouRemark(parent: ICustomMessageViewGroup, context: Context?) {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.custom_message_tongchou_remark, null, false)
        parent.addMessageContentView(itemView)
    }
}
