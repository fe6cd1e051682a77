/*
 * Declares the typed view fields of the hotel new-menu-detail screen and the static entry points
 * that create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the activity_hotel_new_menu_detail layout. Both bind overloads end in ViewDataBinding.bind
 * with that same layout. Either way the caller gets an instance whose fields the subclass
 * constructor filled. The fields are final and set once in the constructor, which only stores the
 * views it is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elsavel.Weddingg.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityHotelNewMenuDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RelativeLayout bottomConsultBox;

  @NonNull
  public final Button btnAppointment;

  @NonNull
  public final LinearLayout btnMessage;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final LinearLayout btnShop;

  @NonNull
  public final LinearLayout comboConsult;

  @NonNull
  public final ImageView consultClose;

  @NonNull
  public final TextView consultContent;

  @NonNull
  public final TabLayout tabBox;

  @NonNull
  public final View title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only through a subclass, which passes the views it located in the inflated tree
   * together with the count of observed local fields for the superclass.
   */
  protected ActivityHotelNewMenuDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottom, RelativeLayout bottomConsultBox,
      Button btnAppointment, LinearLayout btnMessage, LinearLayout btnPhone, LinearLayout btnShop,
      LinearLayout comboConsult, ImageView consultClose, TextView consultContent, TabLayout tabBox,
      View title, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.bottomConsultBox = bottomConsultBox;
    this.btnAppointment = btnAppointment;
    this.btnMessage = btnMessage;
    this.btnPhone = btnPhone;
    this.btnShop = btnShop;
    this.comboConsult = comboConsult;
    this.consultClose = consultClose;
    this.consultContent = consultContent;
    this.tabBox = tabBox;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHotelNewMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component; when attachToRoot is false, the
    // parent only supplies layout parameters, as LayoutInflater defines.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelNewMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelNewMenuDetailBinding>inflateInternal(inflater, R.layout.activity_hotel_new_menu_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotelNewMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelNewMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelNewMenuDetailBinding>inflateInternal(inflater, R.layout.activity_hotel_new_menu_detail, null, false, component);
  }

  public static ActivityHotelNewMenuDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotelNewMenuDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here tells the library which binding to build for the view, and the
    // cast assumes the view was inflated from activity_hotel_new_menu_detail.
    return (ActivityHotelNewMenuDetailBinding)bind(component, view, R.layout.activity_hotel_new_menu_detail);
  }
}
