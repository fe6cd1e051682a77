/*
 * Holds the typed view references of the hotel submit-order screen and the static methods that
 * produce a binding for it. Each inflate overload reaches ViewDataBinding.inflateInternal with the
 * activity_hotel_submit_order layout. Each bind overload reaches ViewDataBinding.bind with the
 * same layout and returns an instance whose 34 fields the subclass constructor filled. Nothing
 * here reads or changes the views; the class only carries them. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityHotelSubmitOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBt;

  @NonNull
  public final LinearLayout allBox;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout btnChooseMenu;

  @NonNull
  public final LinearLayout btnSelectTime;

  /**
   * A Fresco SimpleDraweeView, as is menuImage; the other image field, dishesImage, is a plain
   * ImageView.
   */
  @NonNull
  public final SimpleDraweeView comboImage;

  @NonNull
  public final TextView comboName;

  @NonNull
  public final TextView comboPrice;

  @NonNull
  public final ImageView dishesImage;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView; it is only
   * stored.
   */
  @NonNull
  public final RecyclerView dishesList;

  @NonNull
  public final LinearLayout dishesListExpand;

  @NonNull
  public final TextView dishesRemark;

  @NonNull
  public final TextView dishesTitle;

  @NonNull
  public final TextView goodNum;

  @NonNull
  public final SimpleDraweeView menuImage;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final TextView menuPrice;

  /**
   * nameInputBox, phoneInputBox and remarkInputBox are the only EditText fields, so text the user
   * types on this screen is read from these three.
   */
  @NonNull
  public final EditText nameInputBox;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView payMoney2;

  @NonNull
  public final EditText phoneInputBox;

  @NonNull
  public final LinearLayout platformCoupon;

  @NonNull
  public final TextView platformCouponNum;

  @NonNull
  public final TextView platformRecommend;

  @NonNull
  public final EditText remarkInputBox;

  @NonNull
  public final LinearLayout sellerCoupon;

  @NonNull
  public final TextView sellerCouponNum;

  @NonNull
  public final TextView sellerRecommend;

  @NonNull
  public final TextView serviceTimeBox;

  @NonNull
  public final TextView shopLocation;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView subBt;

  @NonNull
  public final Button submitButton;

  /**
   * Typed as a plain View, so callers must cast it to use anything beyond View's own methods.
   */
  @NonNull
  public final View title;

  /**
   * Parameters follow the field order exactly, and the subclass must pass them in this order.
   * Adjacent parameters often share a type, as in the runs of TextView, so a swap would compile
   * but bind the wrong view.
   */
  protected ActivityHotelSubmitOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addBt, LinearLayout allBox, LinearLayout bottom,
      LinearLayout btnChooseMenu, LinearLayout btnSelectTime, SimpleDraweeView comboImage,
      TextView comboName, TextView comboPrice, ImageView dishesImage, RecyclerView dishesList,
      LinearLayout dishesListExpand, TextView dishesRemark, TextView dishesTitle, TextView goodNum,
      SimpleDraweeView menuImage, TextView menuName, TextView menuPrice, EditText nameInputBox,
      TextView payMoney, TextView payMoney2, EditText phoneInputBox, LinearLayout platformCoupon,
      TextView platformCouponNum, TextView platformRecommend, EditText remarkInputBox,
      LinearLayout sellerCoupon, TextView sellerCouponNum, TextView sellerRecommend,
      TextView serviceTimeBox, TextView shopLocation, TextView shopName, TextView subBt,
      Button submitButton, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBt = addBt;
    this.allBox = allBox;
    this.bottom = bottom;
    this.btnChooseMenu = btnChooseMenu;
    this.btnSelectTime = btnSelectTime;
    this.comboImage = comboImage;
    this.comboName = comboName;
    this.comboPrice = comboPrice;
    this.dishesImage = dishesImage;
    this.dishesList = dishesList;
    this.dishesListExpand = dishesListExpand;
    this.dishesRemark = dishesRemark;
    this.dishesTitle = dishesTitle;
    this.goodNum = goodNum;
    this.menuImage = menuImage;
    this.menuName = menuName;
    this.menuPrice = menuPrice;
    this.nameInputBox = nameInputBox;
    this.payMoney = payMoney;
    this.payMoney2 = payMoney2;
    this.phoneInputBox = phoneInputBox;
    this.platformCoupon = platformCoupon;
    this.platformCouponNum = platformCouponNum;
    this.platformRecommend = platformRecommend;
    this.remarkInputBox = remarkInputBox;
    this.sellerCoupon = sellerCoupon;
    this.sellerCouponNum = sellerCouponNum;
    this.sellerRecommend = sellerRecommend;
    this.serviceTimeBox = serviceTimeBox;
    this.shopLocation = shopLocation;
    this.shopName = shopName;
    this.subBt = subBt;
    this.submitButton = submitButton;
    this.title = title;
  }

  @NonNull
  public static ActivityHotelSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component; when attachToRoot is false, the parent
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated in favour of the overload without a component; the component is passed through
    // untyped.
    return ViewDataBinding.<ActivityHotelSubmitOrderBinding>inflateInternal(inflater, R.layout.activity_hotel_submit_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotelSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must place the returned root view in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotelSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotelSubmitOrderBinding>inflateInternal(inflater, R.layout.activity_hotel_submit_order, null, false, component);
  }

  public static ActivityHotelSubmitOrderBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotelSubmitOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast assumes the view came
    // from activity_hotel_submit_order.
    return (ActivityHotelSubmitOrderBinding)bind(component, view, R.layout.activity_hotel_submit_order);
  }
}
