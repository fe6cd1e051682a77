/*
 * Holds the four id'd views of activity_webview and provides the factories that create or attach a
 * binding for that layout. Each inflate overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and hands off to its deprecated twin. That twin calls
 * inflateInternal with R.layout.activity_webview, and bind works the same way through
 * ViewDataBinding.bind. A concrete subclass passes the views to the protected constructor, which
 * stores each one once in a final field.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;

/**
 * Binding for layout activity_webview: the container the shared web view is added to, its
 * loading spinner and the title bar.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView loadingProgress;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView titleContent;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView loadingProgress, LinearLayout mainContent,
      TextView titleContent) {
    // _localFieldCount is passed up unchanged; the subclass gives 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.loadingProgress = loadingProgress;
    this.mainContent = mainContent;
    this.titleContent = titleContent;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is inflated without a
    // parent's layout params and the caller must add it to a view tree.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_webview.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
