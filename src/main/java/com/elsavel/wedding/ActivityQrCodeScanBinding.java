/*
 * Gives typed access to the two views of the activity_qr_code_scan layout, a ZXingView scanner and
 * an ImageView, and creates or attaches a binding for that layout. Both fields are final and are
 * set once by the protected constructor. The inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and bind wraps an existing one. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.elsavel.Weddingg.R;

public abstract class ActivityQrCodeScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final ZXingView zxingview;

  /**
   * A subclass must pass the ImageView first and the ZXingView second, matching the parameter
   * order.
   */
  protected ActivityQrCodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnScan, ZXingView zxingview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.zxingview = zxingview;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityQrCodeScanBinding>inflateInternal(inflater, R.layout.activity_qr_code_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root view without a parent.
    return ViewDataBinding.<ActivityQrCodeScanBinding>inflateInternal(inflater, R.layout.activity_qr_code_scan, null, false, component);
  }

  public static ActivityQrCodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from this layout id. The cast assumes that view is the
    // root of activity_qr_code_scan.
    return (ActivityQrCodeScanBinding)bind(component, view, R.layout.activity_qr_code_scan);
  }
}
