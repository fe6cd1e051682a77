/*
 * Declares the typed view references of activity_message_home and the static ways to get an
 * instance of it. The inflate overloads all end in ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads attach to a view already inflated from it. A subclass such as
 * ActivityMessageHomeBindingImpl finds the views and passes them to the protected constructor,
 * which fills the final fields. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

/**
 * Binding for layout activity_message_home: the conversation list, the login prompt and the
 * title bar.
 */
public abstract class ActivityMessageHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout noLoginBox;

  @NonNull
  public final TextView rightMessage;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView titleContent;

  protected ActivityMessageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ConversationLayout conversationLayout, ImageView defaultImage,
      ImageView imgBack, LinearLayout noLoginBox, TextView rightMessage, TextView rightTitle,
      TextView titleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.conversationLayout = conversationLayout;
    this.defaultImage = defaultImage;
    this.imgBack = imgBack;
    this.noLoginBox = noLoginBox;
    this.rightMessage = rightMessage;
    this.rightTitle = rightTitle;
    this.titleContent = titleContent;
  }

  @NonNull
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_message_home and returns its binding; root supplies layout params
    // even when attachToRoot is false.
    return ViewDataBinding.<ActivityMessageHomeBinding>inflateInternal(inflater, R.layout.activity_message_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root view gets no layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageHomeBinding>inflateInternal(inflater, R.layout.activity_message_home, null, false, component);
  }

  public static ActivityMessageHomeBinding bind(@NonNull View view) {
    // Use when the view was inflated elsewhere from activity_message_home; the default component
    // is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_message_home.
    return (ActivityMessageHomeBinding)bind(component, view, R.layout.activity_message_home);
  }
}
