/*
 * Typed handle over the appointment shop list fragment layout, exposing a blank-page view, a
 * RecyclerView named itemList and a SmartRefreshLayout. It has no bindable variables and only
 * hands callers references to these views. inflate builds the layout and bind wraps views already
 * inflated. The overloads without a component forward with DataBindingUtil.getDefaultComponent().
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineAppointmentShopBinding extends ViewDataBinding {
  @NonNull
  public final View blankPage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentMineAppointmentShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View blankPage, RecyclerView itemList,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankPage = blankPage;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMineAppointmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAppointmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot true adds the views to root, and false uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentMineAppointmentShopBinding>inflateInternal(inflater, R.layout.fragment_mine_appointment_shop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineAppointmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAppointmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns detached views, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentMineAppointmentShopBinding>inflateInternal(inflater, R.layout.fragment_mine_appointment_shop, null, false, component);
  }

  public static FragmentMineAppointmentShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineAppointmentShopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns for this layout id.
    return (FragmentMineAppointmentShopBinding)bind(component, view, R.layout.fragment_mine_appointment_shop);
  }
}
