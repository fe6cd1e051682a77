/*
 * Declares the four id'd views of the ring appointment detail page and the appointmentRingDetail
 * variable, which the subclass stores in mAppointmentRingDetail and writes to the page. Instances
 * come from the inflate overloads, which inflate R.layout.activity_shop_appointment_ring_detail
 * through ViewDataBinding.inflateInternal, or from bind on an existing root. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). setAppointmentRingDetail is abstract so
 * the subclass can raise its dirty bit and schedule a rebind along with storing the value.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail;

/**
 * Binding for layout activity_shop_appointment_ring_detail, the detail of one ring appointment
 * (route /shop/appointmentRingDetail). Its variable is appointmentRingDetail (BR 2).
 */
public abstract class ActivityShopAppointmentRingDetailBinding extends ViewDataBinding {
  /**
   * The row around the cancel reason. The subclass sets its visibility from whether a reason is
   * present.
   */
  @NonNull
  public final LinearLayout cancelBox;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView titleContent;

  /**
   * Null until setAppointmentRingDetail runs. getAppointmentRingDetail returns it unchanged.
   */
  @Bindable
  protected ShopAppointmentRingDetail mAppointmentRingDetail;

  protected ActivityShopAppointmentRingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cancelBox, ImageView imgBack, ImageView shopImage,
      TextView titleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBox = cancelBox;
    this.imgBack = imgBack;
    this.shopImage = shopImage;
    this.titleContent = titleContent;
  }

  public abstract void setAppointmentRingDetail(@Nullable ShopAppointmentRingDetail appointmentRingDetail);

  @Nullable
  public ShopAppointmentRingDetail getAppointmentRingDetail() {
    return mAppointmentRingDetail;
  }

  /**
   * When attachToRoot is true the new root is added to root. Otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityShopAppointmentRingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopAppointmentRingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopAppointmentRingDetailBinding>inflateInternal(inflater, R.layout.activity_shop_appointment_ring_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopAppointmentRingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopAppointmentRingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved until the view is added to a
    // container.
    return ViewDataBinding.<ActivityShopAppointmentRingDetailBinding>inflateInternal(inflater, R.layout.activity_shop_appointment_ring_detail, null, false, component);
  }

  public static ActivityShopAppointmentRingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopAppointmentRingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShopAppointmentRingDetailBinding)bind(component, view, R.layout.activity_shop_appointment_ring_detail);
  }
}
