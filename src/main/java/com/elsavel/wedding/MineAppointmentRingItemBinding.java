/*
 * Typed handle over one item of the appointment ring list, exposing a cancel container, a receive
 * Button and a shop image. It holds a ShopAppointmentRingDetail for the item. inflate builds a
 * fresh item view and bind wraps one that already exists. Overloads without a component forward
 * with DataBindingUtil.getDefaultComponent(). setAppointmentRingDetail is abstract, so the
 * subclass decides how the detail reaches the views, and getAppointmentRingDetail just returns the
 * stored field.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail;

public abstract class MineAppointmentRingItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancelBox;

  @NonNull
  public final Button receiveBt;

  @NonNull
  public final ImageView shopImage;

  @Bindable
  protected ShopAppointmentRingDetail mAppointmentRingDetail;

  protected MineAppointmentRingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cancelBox, Button receiveBt, ImageView shopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBox = cancelBox;
    this.receiveBt = receiveBt;
    this.shopImage = shopImage;
  }

  public abstract void setAppointmentRingDetail(@Nullable ShopAppointmentRingDetail shopAppointmentRingDetail);

  @Nullable
  public ShopAppointmentRingDetail getAppointmentRingDetail() {
    return mAppointmentRingDetail;
  }

  @NonNull
  public static MineAppointmentRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineAppointmentRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the item out of root, which then only provides layout parameters.
    return ViewDataBinding.<MineAppointmentRingItemBinding>inflateInternal(inflater, R.layout.mine_appointment_ring_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineAppointmentRingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineAppointmentRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The item comes back detached, so its caller must place getRoot() in a parent.
    return ViewDataBinding.<MineAppointmentRingItemBinding>inflateInternal(inflater, R.layout.mine_appointment_ring_item, null, false, component);
  }

  public static MineAppointmentRingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineAppointmentRingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineAppointmentRingItemBinding)bind(component, view, R.layout.mine_appointment_ring_item);
  }
}
