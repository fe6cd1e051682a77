/*
 * Gives typed, non-null access to the five views of the appointment screen layout: back and filter
 * icons, a sliding tab strip, a top bar and a view pager. A subclass resolves those views and
 * passes them to the protected constructor, which keeps them in final fields. The static inflate
 * overloads build the layout and its binding together, while bind wraps a view tree that already
 * exists. The overloads without a component argument fill in the library's default component and
 * forward to the deprecated overloads, which do the work.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elsavel.Weddingg.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityMineAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterBt;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SlidingTabLayout tabBox;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes views that the caller has already found in the inflated tree; the local field count
   * tells the base class how many observable fields it tracks.
   */
  protected ActivityMineAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterBt, ImageView imgBack, SlidingTabLayout tabBox, LinearLayout top,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBt = filterBt;
    this.imgBack = imgBack;
    this.tabBox = tabBox;
    this.top = top;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMineAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout and creates the binding in one step, so the returned
    // object always belongs to the new tree; attachToRoot true adds that tree to root at once.
    return ViewDataBinding.<ActivityMineAppointmentBinding>inflateInternal(inflater, R.layout.activity_new_mine_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityMineAppointmentBinding>inflateInternal(inflater, R.layout.activity_new_mine_appointment, null, false, component);
  }

  public static ActivityMineAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class result is cast to this type, so the view must be the root of this same
    // layout.
    return (ActivityMineAppointmentBinding)bind(component, view, R.layout.activity_new_mine_appointment);
  }
}
