/*
 * Abstract binding with final references to three views of the activity_fish_marketing layout: two
 * ImageViews and a RecyclerView. The inflate overloads create the views through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated tree; a concrete subclass
 * always supplies the views to the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;

public abstract class ActivityFishMarketingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBuy;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RecyclerView recyclerViewBox;

  /**
   * Stores each view once; the final fields keep this binding tied to the same views for its
   * lifetime.
   */
  protected ActivityFishMarketingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBuy, ImageView headImage,
      RecyclerView recyclerViewBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.headImage = headImage;
    this.recyclerViewBox = recyclerViewBox;
  }

  /**
   * With attachToRoot false the layout is only measured against root, and the caller adds
   * getRoot() later.
   */
  @NonNull
  public static ActivityFishMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFishMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFishMarketingBinding>inflateInternal(inflater, R.layout.activity_fish_marketing, root, attachToRoot, component);
  }

  /**
   * Uses no parent and never attaches, so the caller must place getRoot() itself, for example as
   * the activity content.
   */
  @NonNull
  public static ActivityFishMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFishMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFishMarketingBinding>inflateInternal(inflater, R.layout.activity_fish_marketing, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_fish_marketing layout and casts the result to
   * this type.
   */
  public static ActivityFishMarketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFishMarketingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFishMarketingBinding)bind(component, view, R.layout.activity_fish_marketing);
  }
}
