/*
 * Exposes every id'd view of activity_wedding_car_combo_detail as a final public field and holds
 * the ShopComboDetail the layout shows. Views arrive only through the protected constructor, which
 * a concrete subclass calls once it has located them; each view is stored once and never replaced.
 * The data object is set through the abstract setShopComboDetail and read back through
 * getShopComboDetail, which returns the protected mShopComboDetail field as it stands. Every
 * static inflate and bind overload ends in inflateInternal or ViewDataBinding.bind with this
 * layout's id, and fills in the default component when none is given.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.shop.ShopComboDetail;
import com.elsavel.wedding.widget.ObservableScrollView;
import com.youth.banner.Banner;

/**
 * Binding for layout activity_wedding_car_combo_detail. The fields are its id'd views in name order,
 * matching the casts in ActivityWeddingCarComboDetailBindingImpl; shopComboDetail (BR 10) is the
 * only variable.
 */
public abstract class ActivityWeddingCarComboDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btnAppointment;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final LinearLayout btnMessage;

  @NonNull
  public final LinearLayout btnMessage1;

  @NonNull
  public final LinearLayout btnMessage2;

  @NonNull
  public final ImageView btnMessage3;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final ImageView btnQuestion;

  @NonNull
  public final ImageView btnQuestionSide;

  @NonNull
  public final ImageView btnTeam;

  @NonNull
  public final LinearLayout carDetailBox;

  @NonNull
  public final LinearLayout carInfoBox;

  /**
   * Typed as the Banner class from com.youth.banner rather than a platform view, so callers use
   * that library's API on it.
   */
  @NonNull
  public final Banner comboBanner;

  @NonNull
  public final TextView comboBt;

  @NonNull
  public final LinearLayout comboConsult;

  @NonNull
  public final RelativeLayout consultBox;

  @NonNull
  public final ImageView consultClose;

  @NonNull
  public final TextView consultContent;

  @NonNull
  public final TextView detailBt;

  /**
   * This is one of four RecyclerView fields, along with serviceFlagBox, shopRecommendBox and
   * worryLabelBox. Each shows rows only after the screen gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView evaluateBox;

  @NonNull
  public final TextView evaluateBt;

  @NonNull
  public final TextView goodsRichText;

  /**
   * indicator1 to indicator4 are typed as plain View, so without a cast only View methods such as
   * visibility or background are available.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final View indicator4;

  /**
   * Typed as ObservableScrollView, so callers can register an OnScrollStatusListener on this field
   * to hear about scrolling and coming to rest.
   */
  @NonNull
  public final ObservableScrollView nestedScrollView;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ImageView platformRightsBox;

  /**
   * rightsBt is a BGABadgeTextView from the badgeview library, not a platform TextView.
   */
  @NonNull
  public final BGABadgeTextView rightsBt;

  @NonNull
  public final RecyclerView serviceFlagBox;

  @NonNull
  public final RecyclerView shopRecommendBox;

  @NonNull
  public final LinearLayout specBox;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RelativeLayout topTitleBox;

  @NonNull
  public final LinearLayout userEvaluate;

  @NonNull
  public final LinearLayout userEvaluateTitle;

  @NonNull
  public final RecyclerView worryLabelBox;

  /**
   * Starts null, and getShopComboDetail returns whatever was last stored here, null included.
   */
  @Bindable
  protected ShopComboDetail mShopComboDetail;

  /**
   * The parameters are in name order and each goes to the field of the same name. A subclass must
   * pass its casts in exactly this order. Neighbours of the same type, such as btnMessage and
   * btnMessage1 or indicator1 to indicator4, would swap silently if misordered.
   */
  protected ActivityWeddingCarComboDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottom, TextView btnAppointment, LinearLayout btnBuy,
      LinearLayout btnMessage, LinearLayout btnMessage1, LinearLayout btnMessage2,
      ImageView btnMessage3, LinearLayout btnPhone, ImageView btnQuestion,
      ImageView btnQuestionSide, ImageView btnTeam, LinearLayout carDetailBox,
      LinearLayout carInfoBox, Banner comboBanner, TextView comboBt, LinearLayout comboConsult,
      RelativeLayout consultBox, ImageView consultClose, TextView consultContent,
      TextView detailBt, RecyclerView evaluateBox, TextView evaluateBt, TextView goodsRichText,
      View indicator1, View indicator2, View indicator3, View indicator4,
      ObservableScrollView nestedScrollView, TextView originalPrice, ImageView platformRightsBox,
      BGABadgeTextView rightsBt, RecyclerView serviceFlagBox, RecyclerView shopRecommendBox,
      LinearLayout specBox, ImageView thirdIcon, RelativeLayout topTitleBox,
      LinearLayout userEvaluate, LinearLayout userEvaluateTitle, RecyclerView worryLabelBox) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnAppointment = btnAppointment;
    this.btnBuy = btnBuy;
    this.btnMessage = btnMessage;
    this.btnMessage1 = btnMessage1;
    this.btnMessage2 = btnMessage2;
    this.btnMessage3 = btnMessage3;
    this.btnPhone = btnPhone;
    this.btnQuestion = btnQuestion;
    this.btnQuestionSide = btnQuestionSide;
    this.btnTeam = btnTeam;
    this.carDetailBox = carDetailBox;
    this.carInfoBox = carInfoBox;
    this.comboBanner = comboBanner;
    this.comboBt = comboBt;
    this.comboConsult = comboConsult;
    this.consultBox = consultBox;
    this.consultClose = consultClose;
    this.consultContent = consultContent;
    this.detailBt = detailBt;
    this.evaluateBox = evaluateBox;
    this.evaluateBt = evaluateBt;
    this.goodsRichText = goodsRichText;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.nestedScrollView = nestedScrollView;
    this.originalPrice = originalPrice;
    this.platformRightsBox = platformRightsBox;
    this.rightsBt = rightsBt;
    this.serviceFlagBox = serviceFlagBox;
    this.shopRecommendBox = shopRecommendBox;
    this.specBox = specBox;
    this.thirdIcon = thirdIcon;
    this.topTitleBox = topTitleBox;
    this.userEvaluate = userEvaluate;
    this.userEvaluateTitle = userEvaluateTitle;
    this.worryLabelBox = worryLabelBox;
  }

  /**
   * Abstract, so the subclass decides how storing the detail schedules a rebind of the layout.
   */
  public abstract void setShopComboDetail(@Nullable ShopComboDetail shopComboDetail);

  @Nullable
  public ShopComboDetail getShopComboDetail() {
    return mShopComboDetail;
  }

  @NonNull
  public static ActivityWeddingCarComboDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeddingCarComboDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeddingCarComboDetailBinding>inflateInternal(inflater, R.layout.activity_wedding_car_combo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeddingCarComboDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeddingCarComboDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeddingCarComboDetailBinding>inflateInternal(inflater, R.layout.activity_wedding_car_combo_detail, null, false, component);
  }

  public static ActivityWeddingCarComboDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeddingCarComboDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is this one; a view from another layout yields a
    // binding of a different class.
    return (ActivityWeddingCarComboDetailBinding)bind(component, view, R.layout.activity_wedding_car_combo_detail);
  }
}
