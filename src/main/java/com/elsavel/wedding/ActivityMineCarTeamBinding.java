/*
 * Declares the fourteen view fields of activity_mine_car_team and the static factories that
 * produce its binding. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and each bind overload wraps a view already inflated from it. The protected
 * constructor stores the views that a subclass such as ActivityMineCarTeamBindingImpl finds,
 * taking them in alphabetical parameter order.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout activity_mine_car_team: the car team list with its select-all bar and
 * deposit line.
 */
public abstract class ActivityMineCarTeamBinding extends ViewDataBinding {
  @NonNull
  public final TextView allMoneyText;

  @NonNull
  public final LinearLayout blankPage;

  /**
   * A plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final LinearLayout btnCheck;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout intentionBox;

  @NonNull
  public final TextView intentionPriceText;

  @NonNull
  public final RecyclerView recyclerViewBox;

  /**
   * Its refresh and load-more listeners are not set by this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView returnMoney;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView topRemark;

  /**
   * The first three arguments go to ViewDataBinding; the shown subclass passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected ActivityMineCarTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allMoneyText, LinearLayout blankPage, View bottomLine, TextView btnBuy,
      LinearLayout btnCheck, CheckBox checkBox, ImageView imgBack, LinearLayout intentionBox,
      TextView intentionPriceText, RecyclerView recyclerViewBox, SmartRefreshLayout refreshLayout,
      TextView returnMoney, TextView titleContent, TextView topRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMoneyText = allMoneyText;
    this.blankPage = blankPage;
    this.bottomLine = bottomLine;
    this.btnBuy = btnBuy;
    this.btnCheck = btnCheck;
    this.checkBox = checkBox;
    this.imgBack = imgBack;
    this.intentionBox = intentionBox;
    this.intentionPriceText = intentionPriceText;
    this.recyclerViewBox = recyclerViewBox;
    this.refreshLayout = refreshLayout;
    this.returnMoney = returnMoney;
    this.titleContent = titleContent;
    this.topRemark = topRemark;
  }

  @NonNull
  public static ActivityMineCarTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root and this binding is still
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineCarTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mine_car_team through DataBindingUtil, which
    // picks the binding class for that layout id.
    return ViewDataBinding.<ActivityMineCarTeamBinding>inflateInternal(inflater, R.layout.activity_mine_car_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineCarTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineCarTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, the same as the three-argument form with no parent.
    return ViewDataBinding.<ActivityMineCarTeamBinding>inflateInternal(inflater, R.layout.activity_mine_car_team, null, false, component);
  }

  public static ActivityMineCarTeamBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from activity_mine_car_team.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineCarTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_mine_car_team.
    return (ActivityMineCarTeamBinding)bind(component, view, R.layout.activity_mine_car_team);
  }
}
