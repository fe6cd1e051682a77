/*
 * Abstract binding that holds final references to ten views of the activity_chat_personal layout
 * and gives static ways to obtain it. The inflate overloads build the views through
 * ViewDataBinding.inflateInternal, while bind wraps a view tree that has already been inflated. In
 * both cases a concrete subclass hands each view to the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public abstract class ActivityChatPersonalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnQuestion;

  @NonNull
  public final LinearLayout btnSendPhoneNum;

  @NonNull
  public final LinearLayout btnSendWeixin;

  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final RecyclerView questionBox;

  @NonNull
  public final LinearLayout questionView;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final LinearLayout tabBox;

  /**
   * Typed as a plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View title;

  /**
   * Each view is stored once; since the fields are final, a binding keeps the same view tree for
   * its whole life.
   */
  protected ActivityChatPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnClose, LinearLayout btnQuestion, LinearLayout btnSendPhoneNum,
      LinearLayout btnSendWeixin, ChatLayout chatLayout, RecyclerView questionBox,
      LinearLayout questionView, TextView rightTitle, LinearLayout tabBox, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnQuestion = btnQuestion;
    this.btnSendPhoneNum = btnSendPhoneNum;
    this.btnSendWeixin = btnSendWeixin;
    this.chatLayout = chatLayout;
    this.questionBox = questionBox;
    this.questionView = questionView;
    this.rightTitle = rightTitle;
    this.tabBox = tabBox;
    this.title = title;
  }

  /**
   * Inflates against root; when attachToRoot is false, the caller must add getRoot() to the
   * hierarchy itself.
   */
  @NonNull
  public static ActivityChatPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatPersonalBinding>inflateInternal(inflater, R.layout.activity_chat_personal, root, attachToRoot, component);
  }

  /**
   * Passes no parent and never attaches, so no parent layout parameters apply and the caller
   * places getRoot() itself, for example as the activity content.
   */
  @NonNull
  public static ActivityChatPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatPersonalBinding>inflateInternal(inflater, R.layout.activity_chat_personal, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_chat_personal layout; the result is cast to
   * this type.
   */
  public static ActivityChatPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatPersonalBinding)bind(component, view, R.layout.activity_chat_personal);
  }
}
