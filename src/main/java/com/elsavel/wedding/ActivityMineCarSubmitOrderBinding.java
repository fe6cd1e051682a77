/*
 * Declares the typed view holder for the activity_mine_car_submit_order layout: its views are
 * public final fields, among them three EditText fields, and one bindable variable of type
 * OrderCouponList. The bottom field is itself a binding for an included layout, so the views
 * inside it are reached through that object. Instances come from the inflate and bind factories,
 * which delegate to ViewDataBinding and DataBindingUtil with the fixed layout id. setOrderCoupon
 * is left abstract for a subclass to implement.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.shop.OrderCouponList;

/**
 * Abstract; the fields are assigned once in the constructor and, being final, cannot be swapped
 * for other views later.
 */
public abstract class ActivityMineCarSubmitOrderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allBox;

    @NonNull
    public final RelativeLayout allPay;

    @NonNull
    public final TextView allPayText;

    /**
     * A child binding for an included layout rather than a view; its own fields give access to the
     * views inside that include.
     */
    @NonNull
    public final IncludeBottomSubmitOrderBinding bottom;

    @NonNull
    public final LinearLayout btnSelectTime;

    @NonNull
    public final RelativeLayout checkBox;

    @NonNull
    public final TextView depositPrice;

    @NonNull
    public final LinearLayout dingBox;

    @NonNull
    public final LinearLayout dingPay;

    @NonNull
    public final TextView dingPayText1;

    @NonNull
    public final TextView dingPayText2;

    @NonNull
    public final RecyclerView goodsListBox;

    @NonNull
    public final TextView leftPrice;

    /**
     * nameInputBox, phoneInputBox and remarkInputBox are EditTexts, so typed text has to be read
     * from them directly. Nothing in this class copies that text into mOrderCoupon.
     */
    @NonNull
    public final EditText nameInputBox;

    @NonNull
    public final EditText phoneInputBox;

    @NonNull
    public final LinearLayout platformCoupon;

    @NonNull
    public final TextView platformCouponNum;

    @NonNull
    public final TextView platformRecommend;

    @NonNull
    public final EditText remarkInputBox;

    @NonNull
    public final LinearLayout sellerCoupon;

    @NonNull
    public final TextView sellerCouponNum;

    @NonNull
    public final TextView sellerRecommend;

    @NonNull
    public final TextView serviceTimeBox;

    @NonNull
    public final TextView shopName;

    /**
     * Typed as a plain View; cast it before using widget-specific methods.
     */
    @NonNull
    public final View title;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final TextView totalPrice2;

    /**
     * Holds the last value passed to setOrderCoupon and is null until one is set; it is protected
     * so a subclass can read it when binding.
     */
    @Bindable
    protected OrderCouponList mOrderCoupon;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observed
     * objects by it. The view arguments are stored in the same order the fields are declared, so
     * callers must pass them in that order.
     */
    protected ActivityMineCarSubmitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout allBox, RelativeLayout allPay, TextView allPayText,
                                                IncludeBottomSubmitOrderBinding bottom, LinearLayout btnSelectTime,
                                                RelativeLayout checkBox, TextView depositPrice, LinearLayout dingBox,
                                                LinearLayout dingPay, TextView dingPayText1, TextView dingPayText2,
                                                RecyclerView goodsListBox, TextView leftPrice, EditText nameInputBox,
                                                EditText phoneInputBox, LinearLayout platformCoupon,
                                                TextView platformCouponNum, TextView platformRecommend,
                                                EditText remarkInputBox, LinearLayout sellerCoupon,
                                                TextView sellerCouponNum, TextView sellerRecommend,
                                                TextView serviceTimeBox, TextView shopName, View title,
                                                TextView totalPrice, TextView totalPrice2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allBox = allBox;
        this.allPay = allPay;
        this.allPayText = allPayText;
        this.bottom = bottom;
        this.btnSelectTime = btnSelectTime;
        this.checkBox = checkBox;
        this.depositPrice = depositPrice;
        this.dingBox = dingBox;
        this.dingPay = dingPay;
        this.dingPayText1 = dingPayText1;
        this.dingPayText2 = dingPayText2;
        this.goodsListBox = goodsListBox;
        this.leftPrice = leftPrice;
        this.nameInputBox = nameInputBox;
        this.phoneInputBox = phoneInputBox;
        this.platformCoupon = platformCoupon;
        this.platformCouponNum = platformCouponNum;
        this.platformRecommend = platformRecommend;
        this.remarkInputBox = remarkInputBox;
        this.sellerCoupon = sellerCoupon;
        this.sellerCouponNum = sellerCouponNum;
        this.sellerRecommend = sellerRecommend;
        this.serviceTimeBox = serviceTimeBox;
        this.shopName = shopName;
        this.title = title;
        this.totalPrice = totalPrice;
        this.totalPrice2 = totalPrice2;
    }

    /**
     * Abstract, so storing the value and any rebinding are up to the subclass; getOrderCoupon only
     * returns the stored field.
     */
    public abstract void setOrderCoupon(@Nullable OrderCouponList orderCoupon);

    @Nullable
    public OrderCouponList getOrderCoupon() {
        return mOrderCoupon;
    }

    /**
     * Uses DataBindingUtil's default component. attachToRoot decides whether the new hierarchy is
     * added to root or whether root only supplies layout parameters.
     */
    @NonNull
    public static ActivityMineCarSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload for a caller-supplied component. It and the two-argument form below both
     * call inflateInternal with R.layout.activity_mine_car_submit_order.
     */
    @NonNull
    @Deprecated
    public static ActivityMineCarSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineCarSubmitOrderBinding>inflateInternal(inflater, R.layout.activity_mine_car_submit_order, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineCarSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static ActivityMineCarSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineCarSubmitOrderBinding>inflateInternal(inflater, R.layout.activity_mine_car_submit_order, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_mine_car_submit_order, using the
     * default component.
     */
    public static ActivityMineCarSubmitOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineCarSubmitOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup being keyed by this layout's id.
        return (ActivityMineCarSubmitOrderBinding)bind(component, view, R.layout.activity_mine_car_submit_order);
    }
}
