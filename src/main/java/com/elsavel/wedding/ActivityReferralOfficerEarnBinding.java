/*
 * Gives typed access to the views of the activity_referral_officer_earn layout and holds one
 * bindable variable, the RecommendUserOrderList in mOrderList. The five view fields are final and
 * are set by the protected constructor. mOrderList is protected so that a subclass's setOrderList
 * can store it and schedule a rebind, while getOrderList returns it unchanged. The inflate
 * overloads create the tree through ViewDataBinding.inflateInternal and bind wraps an existing
 * tree, with DataBindingUtil.getDefaultComponent() used when no component is given.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.mine.RecommendUserOrderList;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityReferralOfficerEarnBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout amount;

  @NonNull
  public final LinearLayout btnCode;

  @NonNull
  public final SlidingTabLayout tabBox;

  @NonNull
  public final View title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until setOrderList is called. The binding pass treats a null list as zero amounts.
   */
  @Bindable
  protected RecommendUserOrderList mOrderList;

  protected ActivityReferralOfficerEarnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout amount, LinearLayout btnCode, SlidingTabLayout tabBox,
      View title, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.btnCode = btnCode;
    this.tabBox = tabBox;
    this.title = title;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value in mOrderList and trigger a rebind, because getOrderList
   * reads only the field.
   */
  public abstract void setOrderList(RecommendUserOrderList orderList);

  public RecommendUserOrderList getOrderList() {
    return mOrderList;
  }

  @NonNull
  public static ActivityReferralOfficerEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferralOfficerEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new tree.
    return ViewDataBinding.<ActivityReferralOfficerEarnBinding>inflateInternal(inflater, R.layout.activity_referral_officer_earn, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReferralOfficerEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferralOfficerEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReferralOfficerEarnBinding>inflateInternal(inflater, R.layout.activity_referral_officer_earn, null, false, component);
  }

  public static ActivityReferralOfficerEarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralOfficerEarnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of activity_referral_officer_earn.
    return (ActivityReferralOfficerEarnBinding)bind(component, view, R.layout.activity_referral_officer_earn);
  }
}
