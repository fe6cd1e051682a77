/*
 * Carries the seven typed views of the one-key login screen and the static methods that create a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * activity_login_one_key. Every bind overload ends in ViewDataBinding.bind with that layout. The
 * result is an instance whose fields the subclass constructor filled. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.youth.banner.Banner;

public abstract class ActivityLoginOneKeyBinding extends ViewDataBinding {
  @NonNull
  public final Button aliLoginBt;

  /**
   * The Banner comes from the com.youth.banner library; it is only stored here, and nothing in
   * this class starts or configures it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button directButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView other;

  @NonNull
  public final Button otherButton;

  @NonNull
  public final Button wxLoginBt;

  /**
   * Stores each view once, and the subclass supplies them in this parameter order. Four parameters
   * are Buttons, so a swapped argument among them would still compile.
   */
  protected ActivityLoginOneKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button aliLoginBt, Banner banner, Button directButton, ImageView icon, TextView other,
      Button otherButton, Button wxLoginBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliLoginBt = aliLoginBt;
    this.banner = banner;
    this.directButton = directButton;
    this.icon = icon;
    this.other = other;
    this.otherButton = otherButton;
    this.wxLoginBt = wxLoginBt;
  }

  @NonNull
  public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; with attachToRoot false, the parent only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOneKeyBinding>inflateInternal(inflater, R.layout.activity_login_one_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller adds the returned binding's root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOneKeyBinding>inflateInternal(inflater, R.layout.activity_login_one_key, null, false, component);
  }

  public static ActivityLoginOneKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginOneKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view inflated from activity_login_one_key instead of inflating a new one; the
    // layout id tells the library which binding to build.
    return (ActivityLoginOneKeyBinding)bind(component, view, R.layout.activity_login_one_key);
  }
}
