/*
 * Builds the chat bubble views for custom instant-messaging messages: combo, work, coupon, shop,
 * order, gift, a supervision notice and a gift-appointment card. Each static method inflates its
 * own layout, hands it to the given ICustomMessageViewGroup, fills its fields from the message
 * bean or from MmkvHelper, and attaches a click listener that carries the bean's ids. The methods
 * share no state. The gift-appointment card also calls the server through HttpRequestUtil and, on
 * success, sends a new custom message through the supplied ChatLayout.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.bean.UserInfo;
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara;
import com.elsavel.Weddingg.bean.message.MessageCustomCombo;
import com.elsavel.Weddingg.bean.message.MessageCustomCoupon;
import com.elsavel.Weddingg.bean.message.MessageCustomGift;
import com.elsavel.Weddingg.bean.message.MessageCustomOrder;
import com.elsavel.Weddingg.bean.message.MessageCustomOut;
import com.elsavel.Weddingg.bean.message.MessageCustomShop;
import com.elsavel.Weddingg.bean.message.MessageCustomWork;
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil;
import com.elsavel.Weddingg.ui.utils.TimestampUtil;
import com.elsavel.Weddingg.ui.widget.clicklistener.GetCouponOnClickListener;
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener;
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToOrderDetailClickListener;
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener;
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkOnClickListener;
import com.elsavel.Weddingg.utils.MmkvHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Date;

public class CustomHelloTIMUIController {

    /**
     * Inflating with a null root means the parent applies no layout params from the XML root, and
     * addMessageContentView places the view in the bubble. A tap passes goods id, class id and
     * version to WayToComboOnClickListener.
     */
    public static void drawCombo(ICustomMessageViewGroup viewGroup, MessageCustomCombo data, Context context) {
      View  view = LayoutInflater.from(context).inflate(R.layout.message_custom_combo, null, false);
        viewGroup.addMessageContentView(view);
        SimpleDraweeView imgView   = view.findViewById(R.id.img);
        TextView name= view.findViewById(R.id.name);
        TextView price= view.findViewById(R.id.price);
        imgView.setImageURI(data.getGoodsUrl());
        name.setText(data.getGoodsName());
        // The active price is shown with a ￥ prefix, so 199 shows as ￥199.
        price.setText("￥"+data.getGoodsActivePrice());
        view.setClickable(true);
        view.setOnClickListener(new WayToComboOnClickListener(context,data.getGoodsId(),data.getClassId(),data.getGoodsVersion()));
    }
    /**
     * Shows the work's image and name, and a tap opens it by opus id.
     */
    public static void drawWork(ICustomMessageViewGroup viewGroup, MessageCustomWork data, Context context) {
        View  view = LayoutInflater.from(context).inflate(R.layout.message_custom_work, null, false);
        viewGroup.addMessageContentView(view);
        SimpleDraweeView workImage   = view.findViewById(R.id.workImage);
        TextView name= view.findViewById(R.id.workName);
        workImage.setImageURI(data.getOpusUrl());
        name.setText(data.getOpusName());
        view.setClickable(true);
        view.setOnClickListener(new WayToWorkOnClickListener(context,data.getOpusId()));
    }
    /**
     * Only couponBox gets the click listener that claims the coupon by its id, so taps elsewhere
     * on the card do nothing.
     */
    public static void drawCoupon(ICustomMessageViewGroup viewGroup, MessageCustomCoupon data, Context context) {
        View  view = LayoutInflater.from(context).inflate(R.layout.message_custom_coupon, null, false);
        viewGroup.addMessageContentView(view);
        RelativeLayout couponBox   = view.findViewById(R.id.couponBox);
        TextView couponCut= view.findViewById(R.id.couponCut);
        TextView couponFull= view.findViewById(R.id.couponFull);
        TextView couponType= view.findViewById(R.id.couponType);
        couponBox.setOnClickListener(new GetCouponOnClickListener(context,data.getCuponId(),""));
        couponCut.setText("￥"+data.getScoCut());
        // A full amount of 0 shows the fixed no-threshold label; otherwise the amount is put into
        // the template, so 100 gives 满￥100元可用.
        if (data.getScoFull()==0){
            couponFull.setText("无门槛");
        }else {
            couponFull.setText("满￥"+data.getScoFull()+"元可用");
        }
        couponType.setText(data.getScoTypeName());
    }



        /**
         * setOnClickListener makes the view clickable on its own, so no separate setClickable call
         * is needed here.
         */
        public static void drawShop(ICustomMessageViewGroup viewGroup, MessageCustomShop data, Context context) {
        View  view = LayoutInflater.from(context).inflate(R.layout.message_custom_shop, null, false);
        viewGroup.addMessageContentView(view);
        SimpleDraweeView svLogo   = view.findViewById(R.id.sv_shop_logo);
        TextView    textView= view.findViewById(R.id.text);
        svLogo.setImageURI(data.getSellerLogoUrl());
        textView.setText(data.getSellerName());
        view.setOnClickListener(new WayToShopOnClickListener(context, data.getSellerId()));
    }
    public static void drawOrder(ICustomMessageViewGroup viewGroup, MessageCustomOrder data, Context context) {
        View  view = LayoutInflater.from(context).inflate(R.layout.message_custom_order, null, false);
        viewGroup.addMessageContentView(view);
        TextView orderNum = view.findViewById(R.id.orderNum);

        // The visible text is the order id, but the tap below uses uoId and the order type
        // instead.
        orderNum.setText(data.getOrderId());
        // The stored user id is read once, when the bubble is drawn, and goes into the
        // OrderDetailPara the listener opens.
        String userId = MmkvHelper.INSTANCE.getUserId();
        OrderDetailPara orderDetailPara = new OrderDetailPara(data.getUoId(), data.getOrderType(), userId);
        view.setOnClickListener(new WayToOrderDetailClickListener(context, orderDetailPara));
    }
    /**
     * Attaches the same layout drawSupervision uses, without binding any field of data.
     */
    public static void drawGift(ICustomMessageViewGroup viewGroup, MessageCustomGift data, Context context) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_choose_package_im_message_4, null, false);
        viewGroup.addMessageContentView(view);



    }




    public static void drawSupervision(ICustomMessageViewGroup viewGroup,Context context) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_choose_package_im_message_4, null, false);
        viewGroup.addMessageContentView(view);
        TextView te2 = view.findViewById(R.id.te2);
        // Html.fromHtml turns the font tags into colour spans, so the notice alternates grey
        // #666666 runs with red #FA534C runs on the phrases to stress.
        String text2 = "<font color = \"#666666\">为提升您的使用体验,避免纠纷等情况出现，平台将对您与商家的互动内容</font>" +
                "<font color = \"#FA534C\">进行第三方监管</font>" +
                "<font color = \"#666666\">，我们将尽全力</font>" +
                "<font color = \"#FA534C\">保护您的个人信息及合法权益</font>" +
                "<font color = \"#666666\">，再次感谢您的信任！</font>";
        te2.setText(Html.fromHtml(text2));
    }

    /**
     * The card is filled from the stored UserInfo: nickname as the name and username as the phone.
     * stringBuilder is read only when the receive button is tapped, so changes made to it after
     * drawing are still sent.
     */
    public static void drawGiftDialog(ICustomMessageViewGroup viewGroup,
                                      Context context,
                                      StringBuilder stringBuilder,
                                      ChatLayout chatLayout
    ) {
        View  view = LayoutInflater.from(context).inflate(R.layout.message_custom_gift_dialog, null, false);
        viewGroup.addMessageContentView(view);
        UserInfo userInfo = MmkvHelper.INSTANCE.getUserInfo();


        TextView appointmentName= view.findViewById(R.id.appointmentName);
        TextView appointmentPhone= view.findViewById(R.id.appointmentPhone);
        Button btnReceive=view.findViewById(R.id.btnReceive);
        LinearLayout layoutTime=  view.findViewById(R.id.layoutTime);
        appointmentName.setText(userInfo.getNickname());
        appointmentPhone.setText(userInfo.getUsername());
        // A lambda can only capture effectively final locals, so the chosen time is kept in a
        // StringBuilder that both listeners mutate. It starts as the appointment time
        // TimestampUtil derives from now.
        StringBuilder stringBuilder1 = new StringBuilder((TimestampUtil.INSTANCE.getAppointmentTime(new Date())));
        btnReceive.setOnClickListener(v->{
            // Each tap makes a new HttpRequestUtil with its own response callback before the
            // request is made.
            HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
            httpRequestUtil.setResponse(new HttpRequestUtil.Response() {
                @Override
                public void onSuccess(Object o) {
                    // Disabling the button after success stops further taps from sending another
                    // request and another chat message.
                    btnReceive.setText("已领取");
                    btnReceive.setBackgroundResource(R.drawable.message_cstom_gift_button_bg);
                    btnReceive.setEnabled(false);
                    // The new gift message takes the name, phone and time as they are shown at the
                    // moment of success, including any edits from the appointment dialog.
                    MessageCustomGift message1 = new MessageCustomGift(
                            "到店礼"

                            ,"咨询礼"

                            ,appointmentName.getText().toString()
                            ,appointmentPhone.getText().toString()
                            ,stringBuilder1.toString()
                            ,""
                    );
                    // The gift is wrapped with code 6, turned into JSON by Gson, and sent as a
                    // custom message through the chat layout.
                    MessageCustomOut<MessageCustomGift> out1=new MessageCustomOut<>(6,message1);
                    chatLayout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(out1)),false);
                }
                @Override
                public void onFailed(String msg) {
                }
            });
            // The time sent is the current content of stringBuilder1, which is the default time
            // unless the dialog changed it.
            httpRequestUtil.insertSellerCustomerData(stringBuilder1.toString(),stringBuilder.toString(),appointmentName.getText().toString(),appointmentPhone.getText().toString());
        });
        layoutTime.setOnClickListener(v->{
            // The dialog opens prefilled with the current name and phone text and today's date.
            AppointmentDialog appointmentDialog = new AppointmentDialog(context,  "",appointmentName.getText()+"", appointmentPhone.getText()+"", new Date());
                appointmentDialog.setOnItemClickListener((name, phone, time) ->{
                    appointmentName.setText(name);
                    appointmentPhone.setText(phone);
                    // The buffer is cleared before appending, so it holds only the newly picked
                    // time rather than old and new joined together.
                    stringBuilder1.delete(0,stringBuilder1.length());
                    stringBuilder1.append(time);
                });
            appointmentDialog.show();
        });
    }


}
