/*
 * Typed handle over the hotel menu fragment layout. It exposes the title bar, the menu name text,
 * the menu list and the blank-state image, and it holds the HotelMenu whose fields fill the texts.
 * Callers get an instance from inflate, which builds the views from the layout, or from bind,
 * which wraps views that are already inflated. The short overloads forward to the longer ones with
 * DataBindingUtil.getDefaultComponent(). The subclass decides how setHotelMenu stores the value
 * and refreshes the views, while getHotelMenu just reads the shared field.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.hotel.HotelMenu;

public abstract class FragmentHotelMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hotelMenuBlank;

  @NonNull
  public final RecyclerView menuListBox;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final RelativeLayout menuTitle;

  @Bindable
  protected HotelMenu mHotelMenu;

  protected FragmentHotelMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hotelMenuBlank, RecyclerView menuListBox, TextView menuName,
      RelativeLayout menuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotelMenuBlank = hotelMenuBlank;
    this.menuListBox = menuListBox;
    this.menuName = menuName;
    this.menuTitle = menuTitle;
  }

  public abstract void setHotelMenu(@Nullable HotelMenu hotelMenu);

  @Nullable
  public HotelMenu getHotelMenu() {
    return mHotelMenu;
  }

  @NonNull
  public static FragmentHotelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views are added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentHotelMenuBinding>inflateInternal(inflater, R.layout.fragment_new_hotel_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<FragmentHotelMenuBinding>inflateInternal(inflater, R.layout.fragment_new_hotel_menu, null, false, component);
  }

  public static FragmentHotelMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotelMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHotelMenuBinding)bind(component, view, R.layout.fragment_new_hotel_menu);
  }
}
