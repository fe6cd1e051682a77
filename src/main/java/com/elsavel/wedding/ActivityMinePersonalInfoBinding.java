/*
 * Gives typed access to the views of the activity_mine_personal_info layout and creates or
 * attaches a binding for that layout. The fourteen public final view fields are set once by the
 * protected constructor from views that a subclass supplies, so they never change after
 * construction. The static inflate overloads build a new view tree from the layout resource
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already
 * exists. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityMinePersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout genderBox;

  @NonNull
  public final SimpleDraweeView headImage;

  @NonNull
  public final TextView marryTimeBox;

  @NonNull
  public final LinearLayout nickName;

  @NonNull
  public final LinearLayout personalInfo;

  @NonNull
  public final TextView sexBox;

  @NonNull
  public final LinearLayout shoppingAddress;

  @NonNull
  public final LinearLayout signerBox;

  @NonNull
  public final TextView signerText;

  /**
   * Typed only as View, so a caller needs a cast before using any widget-specific method on it.
   */
  @NonNull
  public final View title;

  @NonNull
  public final TextView userNameBox;

  @NonNull
  public final LinearLayout wechatNoBox;

  @NonNull
  public final TextView wechatNoText;

  @NonNull
  public final LinearLayout weddingDayBox;

  /**
   * Takes every view in a fixed order and stores each one in its field. A subclass must pass the
   * views in exactly this order, because swapping neighbouring parameters of the same type, such
   * as the LinearLayout ones, would not be caught by the type checker.
   */
  protected ActivityMinePersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout genderBox, SimpleDraweeView headImage, TextView marryTimeBox,
      LinearLayout nickName, LinearLayout personalInfo, TextView sexBox,
      LinearLayout shoppingAddress, LinearLayout signerBox, TextView signerText, View title,
      TextView userNameBox, LinearLayout wechatNoBox, TextView wechatNoText,
      LinearLayout weddingDayBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderBox = genderBox;
    this.headImage = headImage;
    this.marryTimeBox = marryTimeBox;
    this.nickName = nickName;
    this.personalInfo = personalInfo;
    this.sexBox = sexBox;
    this.shoppingAddress = shoppingAddress;
    this.signerBox = signerBox;
    this.signerText = signerText;
    this.title = title;
    this.userNameBox = userNameBox;
    this.wechatNoBox = wechatNoBox;
    this.wechatNoText = wechatNoText;
    this.weddingDayBox = weddingDayBox;
  }

  @NonNull
  public static ActivityMinePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // parameters for the new tree and does not become its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMinePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMinePersonalInfoBinding>inflateInternal(inflater, R.layout.activity_mine_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMinePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMinePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new root view has no parent and gets no
    // layout parameters from one.
    return ViewDataBinding.<ActivityMinePersonalInfoBinding>inflateInternal(inflater, R.layout.activity_mine_personal_info, null, false, component);
  }

  public static ActivityMinePersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMinePersonalInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from this layout id. The cast assumes that view is the
    // root of activity_mine_personal_info.
    return (ActivityMinePersonalInfoBinding)bind(component, view, R.layout.activity_mine_personal_info);
  }
}
