/*
 * Gives typed access to the views of the activity_shop_appointment_ring layout, two EditText
 * fields and a title view. It also holds two bindable variables, a ShopAppointmentRingDetail in
 * mShop and a ShopAppointmentRingViewModel in mRingViewModel. The view fields are final and set by
 * the protected constructor, while the variables stay null until a subclass's setShop or
 * setRingViewModel stores them, and the getters return the fields as they are. The inflate
 * overloads build the tree through ViewDataBinding.inflateInternal, bind attaches to an existing
 * tree, and the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail;
import com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel;

public abstract class ActivityShopAppointmentRingBinding extends ViewDataBinding {
  @NonNull
  public final EditText appointmentName;

  @NonNull
  public final EditText appointmentPhone;

  @NonNull
  public final View title;

  @Bindable
  protected ShopAppointmentRingDetail mShop;

  @Bindable
  protected ShopAppointmentRingViewModel mRingViewModel;

  /**
   * The two EditTexts come first, name then phone. title is typed only as View.
   */
  protected ActivityShopAppointmentRingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText appointmentName, EditText appointmentPhone, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentName = appointmentName;
    this.appointmentPhone = appointmentPhone;
    this.title = title;
  }

  /**
   * Implementations store the value in mShop, and getShop only reads that field back.
   */
  public abstract void setShop(ShopAppointmentRingDetail shop);

  public ShopAppointmentRingDetail getShop() {
    return mShop;
  }

  /**
   * Same contract as setShop, but for mRingViewModel.
   */
  public abstract void setRingViewModel(ShopAppointmentRingViewModel ringViewModel);

  public ShopAppointmentRingViewModel getRingViewModel() {
    return mRingViewModel;
  }

  @NonNull
  public static ActivityShopAppointmentRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopAppointmentRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopAppointmentRingBinding>inflateInternal(inflater, R.layout.activity_shop_appointment_ring, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopAppointmentRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopAppointmentRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the new root view has no parent.
    return ViewDataBinding.<ActivityShopAppointmentRingBinding>inflateInternal(inflater, R.layout.activity_shop_appointment_ring, null, false, component);
  }

  public static ActivityShopAppointmentRingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopAppointmentRingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of activity_shop_appointment_ring.
    return (ActivityShopAppointmentRingBinding)bind(component, view, R.layout.activity_shop_appointment_ring);
  }
}
