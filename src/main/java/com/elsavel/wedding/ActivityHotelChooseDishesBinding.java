/*
 * Abstract binding for the activity_hotel_choose_dishes layout that keeps final references to a
 * bottom View, a title View and the menuListRc RecyclerView. Instances come from the inflate
 * overloads, which go through ViewDataBinding.inflateInternal, or from bind on an inflated tree;
 * either way a subclass hands the views to the protected constructor. Overloads without a
 * component pass the default one.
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

public abstract class ActivityHotelChooseDishesBinding extends ViewDataBinding {
  /**
   * Both bottom and title are plain Views, so only View methods are available on them.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final RecyclerView menuListRc;

  @NonNull
  public final View title;

  /**
   * Each view is assigned once to a final field.
   */
  protected ActivityHotelChooseDishesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottom, RecyclerView menuListRc, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.menuListRc = menuListRc;
    this.title = title;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller attaches
   * getRoot().
   */
  @NonNull
  public static ActivityHotelChooseDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotelChooseDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelChooseDishesBinding>inflateInternal(inflater, R.layout.activity_hotel_choose_dishes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static ActivityHotelChooseDishesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotelChooseDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelChooseDishesBinding>inflateInternal(inflater, R.layout.activity_hotel_choose_dishes, null, false, component);
  }

  /**
   * The view must be the root of activity_hotel_choose_dishes; the returned binding is cast to
   * this type.
   */
  public static ActivityHotelChooseDishesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotelChooseDishesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHotelChooseDishesBinding)bind(component, view, R.layout.activity_hotel_choose_dishes);
  }
}
