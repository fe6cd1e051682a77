/*
 * Declares the typed view holder for the activity_mine_car_order_detail layout: the layout's views
 * are exposed as public final fields, and one bindable variable, an OrderDetailVo, feeds the
 * layout's expressions. Callers get an instance through the inflate or bind factories, which go
 * through ViewDataBinding and DataBindingUtil with the fixed layout id. The subclass
 * ActivityMineCarOrderDetailBindingImpl fills these fields from its view array. After
 * setOrderDetail marks it dirty, that subclass's executeBindings pushes the detail's values into
 * the text and visibility of the fields below.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.elsavel.wedding.bean.mine.OrderDetailVo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that a subclass supplies the setter and binding logic; every field is final and
 * assigned once in the constructor.
 */
public abstract class ActivityMineCarOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final ImageView btnMessage;

    @NonNull
    public final ImageView btnPhone;

    /**
     * The implementation class only passes this button through its constructor; it sets no text,
     * visibility or listener on it.
     */
    @NonNull
    public final Button btnRefund;

    /**
     * Receives OrderDetailVo.getUodPayAmount() as its text on each full rebind in the
     * implementation class.
     */
    @NonNull
    public final TextView comboPriceText;

    @NonNull
    public final TextView copyButton;

    @NonNull
    public final TextView dingMoney;

    @NonNull
    public final TextView dingText;

    /**
     * Set to View.GONE by the implementation class when the order's uoType equals
     * OrderTypeEnum.Order3's code, and to View.VISIBLE otherwise, including when uoType is null.
     */
    @NonNull
    public final LinearLayout dingjinBox;

    @NonNull
    public final LinearLayout expressAmountBox;

    @NonNull
    public final TextView expressAmountText;

    /**
     * No expression binds this list; the implementation class only stores it, so it gets no
     * adapter or items from this binding.
     */
    @NonNull
    public final RecyclerView goodsListBox;

    @NonNull
    public final TextView leftMoney;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView mCouponAmount;

    @NonNull
    public final LinearLayout mCouponBox;

    @NonNull
    public final LinearLayout menuBox;

    @NonNull
    public final SimpleDraweeView menuImage;

    @NonNull
    public final TextView menuName;

    @NonNull
    public final TextView menuPrice;

    @NonNull
    public final TextView orderPayTimeText;

    @NonNull
    public final LinearLayout orderRemark;

    @NonNull
    public final TextView orderRemarkText;

    @NonNull
    public final RelativeLayout orderRemind;

    @NonNull
    public final TextView orderStatusText;

    @NonNull
    public final TextView pCouponAmount;

    @NonNull
    public final LinearLayout pCouponBox;

    /**
     * Its visibility follows StringUtil.isNullOrBlank on the first suborder's uosPayTime: GONE
     * when that returns true, VISIBLE otherwise.
     */
    @NonNull
    public final LinearLayout payTimeBox;

    @NonNull
    public final TextView payTypeText;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout shopInfo;

    /**
     * Typed as a plain View, so callers must cast it before using any widget-specific methods.
     */
    @NonNull
    public final View title;

    /**
     * Holds the last value given to setOrderDetail and is null until one is set, in which case the
     * bound texts receive null or empty strings; it is protected so the subclass can read it in
     * executeBindings.
     */
    @Bindable
    protected OrderDetailVo mOrderDetail;

    /**
     * Receives views that the subclass has already located in the inflated hierarchy.
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observed
     * objects by it; the implementation class passes 0.
     */
    protected ActivityMineCarOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout bottom, ImageView btnMessage, ImageView btnPhone, Button btnRefund,
                                                TextView comboPriceText, TextView copyButton, TextView dingMoney, TextView dingText,
                                                LinearLayout dingjinBox, LinearLayout expressAmountBox, TextView expressAmountText,
                                                RecyclerView goodsListBox, TextView leftMoney, TextView leftText, TextView mCouponAmount,
                                                LinearLayout mCouponBox, LinearLayout menuBox, SimpleDraweeView menuImage,
                                                TextView menuName, TextView menuPrice, TextView orderPayTimeText,
                                                LinearLayout orderRemark, TextView orderRemarkText, RelativeLayout orderRemind,
                                                TextView orderStatusText, TextView pCouponAmount, LinearLayout pCouponBox,
                                                LinearLayout payTimeBox, TextView payTypeText, SmartRefreshLayout refreshLayout,
                                                LinearLayout shopInfo, View title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.btnMessage = btnMessage;
        this.btnPhone = btnPhone;
        this.btnRefund = btnRefund;
        this.comboPriceText = comboPriceText;
        this.copyButton = copyButton;
        this.dingMoney = dingMoney;
        this.dingText = dingText;
        this.dingjinBox = dingjinBox;
        this.expressAmountBox = expressAmountBox;
        this.expressAmountText = expressAmountText;
        this.goodsListBox = goodsListBox;
        this.leftMoney = leftMoney;
        this.leftText = leftText;
        this.mCouponAmount = mCouponAmount;
        this.mCouponBox = mCouponBox;
        this.menuBox = menuBox;
        this.menuImage = menuImage;
        this.menuName = menuName;
        this.menuPrice = menuPrice;
        this.orderPayTimeText = orderPayTimeText;
        this.orderRemark = orderRemark;
        this.orderRemarkText = orderRemarkText;
        this.orderRemind = orderRemind;
        this.orderStatusText = orderStatusText;
        this.pCouponAmount = pCouponAmount;
        this.pCouponBox = pCouponBox;
        this.payTimeBox = payTimeBox;
        this.payTypeText = payTypeText;
        this.refreshLayout = refreshLayout;
        this.shopInfo = shopInfo;
        this.title = title;
    }

    /**
     * Abstract because marking the dirty bits and requesting the rebind belong to the subclass;
     * getOrderDetail below only returns the stored field.
     */
    public abstract void setOrderDetail(@Nullable OrderDetailVo orderDetail);

    @Nullable
    public OrderDetailVo getOrderDetail() {
        return mOrderDetail;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the new hierarchy is added
     * to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityMineCarOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload for a caller-supplied component. It and the two-argument deprecated form
     * below both reach inflateInternal with R.layout.activity_mine_car_order_detail.
     */
    @NonNull
    @Deprecated
    public static ActivityMineCarOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineCarOrderDetailBinding>inflateInternal(inflater, R.layout.activity_mine_car_order_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineCarOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static ActivityMineCarOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineCarOrderDetailBinding>inflateInternal(inflater, R.layout.activity_mine_car_order_detail, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_mine_car_order_detail, using the
     * default component.
     */
    public static ActivityMineCarOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineCarOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup being keyed by this layout's id.
        return (ActivityMineCarOrderDetailBinding)bind(component, view, R.layout.activity_mine_car_order_detail);
    }
}
