/*
 * Binding for a layout that pairs a shop image with a star rating and its remark, a text field
 * with a length hint, a sortable photo grid and a title view. It also carries two bound variables:
 * a ring appointment detail and a user evaluation. Views reach the binding through the protected
 * constructor. The variables live in protected @Bindable fields that only the subclass setters
 * assign, and the getters here return the last value set, which may be null. The static inflate
 * and bind methods create or attach the binding for the layout, and the overloads without a
 * component pass the default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.bean.mine.UserEvaluateVo;
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail;
import com.hedgehog.ratingbar.RatingBar;

public abstract class ActivityMineAppointmentRingCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentContent;

  @NonNull
  public final RatingBar commentStar;

  @NonNull
  public final TextView contentLengthRemind;

  @NonNull
  public final BGASortableNinePhotoLayout imageBox;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView starRemark;

  @NonNull
  public final View title;

  /**
   * Assigned only through setAppointmentDetail; once bound, the subclass shows its seller name in
   * a text view.
   */
  @Bindable
  protected ShopAppointmentRingDetail mAppointmentDetail;

  /**
   * Supplies the text shown in the comment field and receives the edits made in that field,
   * through the subclass's inverse listener.
   */
  @Bindable
  protected UserEvaluateVo mUserEvaluateVo;

  protected ActivityMineAppointmentRingCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText commentContent, RatingBar commentStar,
      TextView contentLengthRemind, BGASortableNinePhotoLayout imageBox, ImageView shopImage,
      TextView starRemark, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentContent = commentContent;
    this.commentStar = commentStar;
    this.contentLengthRemind = contentLengthRemind;
    this.imageBox = imageBox;
    this.shopImage = shopImage;
    this.starRemark = starRemark;
    this.title = title;
  }

  /**
   * The subclass implementation stores the value, raises its dirty bit and schedules a rebind;
   * null is accepted and clears the shown seller name.
   */
  public abstract void setAppointmentDetail(@Nullable ShopAppointmentRingDetail appointmentDetail);

  @Nullable
  public ShopAppointmentRingDetail getAppointmentDetail() {
    return mAppointmentDetail;
  }

  /**
   * The subclass implementation stores the value, raises its dirty bit and schedules a rebind;
   * passing null stops later edits from being stored.
   */
  public abstract void setUserEvaluateVo(@Nullable UserEvaluateVo userEvaluateVo);

  @Nullable
  public UserEvaluateVo getUserEvaluateVo() {
    return mUserEvaluateVo;
  }

  @NonNull
  public static ActivityMineAppointmentRingCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAppointmentRingCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The tree and the binding are created together, and both variables stay null until their
    // setters are called.
    return ViewDataBinding.<ActivityMineAppointmentRingCommentBinding>inflateInternal(inflater, R.layout.activity_mine_appointment_ring_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineAppointmentRingCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAppointmentRingCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to a container.
    return ViewDataBinding.<ActivityMineAppointmentRingCommentBinding>inflateInternal(inflater, R.layout.activity_mine_appointment_ring_comment, null, false, component);
  }

  public static ActivityMineAppointmentRingCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineAppointmentRingCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class result is cast, so the view must be the root of this layout.
    return (ActivityMineAppointmentRingCommentBinding)bind(component, view, R.layout.activity_mine_appointment_ring_comment);
  }
}
