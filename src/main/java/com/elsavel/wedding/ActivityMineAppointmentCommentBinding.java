/*
 * Holds typed, non-null references to the eleven views of a layout that combines shop details
 * (icon, name, location and time) with a rating bar and its score text, a text field with a
 * remark, a sortable photo grid and a publish button. A subclass resolves the views and passes
 * them to the protected constructor, which stores them in final fields. The static inflate and
 * bind methods create a binding for that layout or attach one to an existing tree. The overloads
 * without a component fill in the default component and forward to the deprecated overloads that
 * do the work.
 */
package com.elsavel.wedding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.elsavel.Weddingg.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public abstract class ActivityMineAppointmentCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointmentTime;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final EditText commentContent;

  @NonNull
  public final BGASortableNinePhotoLayout commentPhoto;

  @NonNull
  public final TextView commentScore;

  @NonNull
  public final RatingBar mRatingBar;

  @NonNull
  public final TextView remark;

  @NonNull
  public final SimpleDraweeView shopIcon;

  @NonNull
  public final TextView shopLocation;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final View title;

  /**
   * Each argument is stored under its own name, so callers must pass the views in parameter order;
   * nothing here checks that a view matches its name.
   */
  protected ActivityMineAppointmentCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appointmentTime, Button btnPublish, EditText commentContent,
      BGASortableNinePhotoLayout commentPhoto, TextView commentScore, RatingBar mRatingBar,
      TextView remark, SimpleDraweeView shopIcon, TextView shopLocation, TextView shopName,
      View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentTime = appointmentTime;
    this.btnPublish = btnPublish;
    this.commentContent = commentContent;
    this.commentPhoto = commentPhoto;
    this.commentScore = commentScore;
    this.mRatingBar = mRatingBar;
    this.remark = remark;
    this.shopIcon = shopIcon;
    this.shopLocation = shopLocation;
    this.shopName = shopName;
    this.title = title;
  }

  @NonNull
  public static ActivityMineAppointmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAppointmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout and its binding are created in one step; attachToRoot true adds the new tree to
    // root at once.
    return ViewDataBinding.<ActivityMineAppointmentCommentBinding>inflateInternal(inflater, R.layout.activity_mine_appointment_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineAppointmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAppointmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means no parent layout params are applied, and the caller must
    // place getRoot() in a container.
    return ViewDataBinding.<ActivityMineAppointmentCommentBinding>inflateInternal(inflater, R.layout.activity_mine_appointment_comment, null, false, component);
  }

  public static ActivityMineAppointmentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineAppointmentCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class result is cast, so the view must be the root of this layout.
    return (ActivityMineAppointmentCommentBinding)bind(component, view, R.layout.activity_mine_appointment_comment);
  }
}
