/*
 * Typed handle over the bottom submit-order layout, exposing the submit Button and holding an
 * OrderCouponList whose price and commission strings fill two text views. inflate creates the
 * layout and bind wraps views already present. The component-free overloads forward with
 * DataBindingUtil.getDefaultComponent(). The subclass implements setOrderCoupon and refreshes the
 * texts, while getOrderCoupon reads the shared field.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.shop.OrderCouponList;

public abstract class IncludeBottomSubmitOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @Bindable
  protected OrderCouponList mOrderCoupon;

  protected IncludeBottomSubmitOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
  }

  public abstract void setOrderCoupon(@Nullable OrderCouponList orderCoupon);

  @Nullable
  public OrderCouponList getOrderCoupon() {
    return mOrderCoupon;
  }

  @NonNull
  public static IncludeBottomSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and may be null.
    return ViewDataBinding.<IncludeBottomSubmitOrderBinding>inflateInternal(inflater, R.layout.include_bottom_submit_order, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBottomSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates detached views, which the caller must add to a parent.
    return ViewDataBinding.<IncludeBottomSubmitOrderBinding>inflateInternal(inflater, R.layout.include_bottom_submit_order, null, false, component);
  }

  public static IncludeBottomSubmitOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomSubmitOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeBottomSubmitOrderBinding)bind(component, view, R.layout.include_bottom_submit_order);
  }
}
