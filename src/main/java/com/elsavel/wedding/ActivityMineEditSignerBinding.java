/*
 * Gives typed access to the five id'd views of the edit-signer layout and the static ways to get
 * an instance. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_mine_edit_signer, with or without a parent. The bind overloads wrap a view
 * that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass sets the final view fields once, in its
 * constructor, so they stay fixed for the life of the binding.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;

/**
 * Binding for layout activity_mine_edit_signer: the signature input, its counter and the title bar.
 */
public abstract class ActivityMineEditSignerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final EditText signerInput;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView wordNumber;

  /**
   * The view arguments come in field-name order, not layout order. _localFieldCount is the number
   * of observed fields, which the subclass passes as 0.
   */
  protected ActivityMineEditSignerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView rightTitle, EditText signerInput, TextView titleContent,
      TextView wordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rightTitle = rightTitle;
    this.signerInput = signerInput;
    this.titleContent = titleContent;
    this.wordNumber = wordNumber;
  }

  /**
   * When attachToRoot is true the new root is added to root. Otherwise root only supplies layout
   * params for the inflated root.
   */
  @NonNull
  public static ActivityMineEditSignerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineEditSignerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineEditSignerBinding>inflateInternal(inflater, R.layout.activity_mine_edit_signer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineEditSignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved until the view is added to a
   * container.
   */
  @NonNull
  @Deprecated
  public static ActivityMineEditSignerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineEditSignerBinding>inflateInternal(inflater, R.layout.activity_mine_edit_signer, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_mine_edit_signer, for example the content view an
   * activity has set.
   */
  public static ActivityMineEditSignerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineEditSignerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_mine_edit_signer.
    return (ActivityMineEditSignerBinding)bind(component, view, R.layout.activity_mine_edit_signer);
  }
}
