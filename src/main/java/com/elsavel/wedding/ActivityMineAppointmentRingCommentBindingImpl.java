/*
 * Binds a user evaluation and a ring appointment detail to the review layout. The evaluation's
 * text fills the comment field in both directions, and the appointment's seller name fills a text
 * view. Each setter stores its variable, raises its bit in mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and refreshes only the views those bits
 * touch. Text typed into the comment field flows back through an inverse listener, installed by
 * the first pass, into whichever evaluation object is current at that moment.
 */
package com.elsavel.wedding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.base.R;

public class ActivityMineAppointmentRingCommentBindingImpl extends ActivityMineAppointmentRingCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views without bound expressions appear in this table, from slot 3 on. Slots 1 and
        // 2, the seller name text and the comment field, are located by mapBindings without an id
        // entry.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.shop_image, 4);
        sViewsWithIds.put(R.id.comment_star, 5);
        sViewsWithIds.put(R.id.star_remark, 6);
        sViewsWithIds.put(R.id.content_length_remind, 7);
        sViewsWithIds.put(R.id.image_box, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener commentContentTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the comment field: it reads the current string and writes it
        // into the current evaluation object. When no evaluation is set, the edit is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of mUserEvaluateVo.ueEvaluateContent
            //         is mUserEvaluateVo.setUeEvaluateContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentContent);
            // localize variables for thread safety
            com.elsavel.wedding.bean.mine.UserEvaluateVo mUserEvaluateVo = ActivityMineAppointmentRingCommentBindingImpl.this.mUserEvaluateVo;
            // mUserEvaluateVo != null
            boolean mUserEvaluateVoJavaLangObjectNull = false;



            mUserEvaluateVoJavaLangObjectNull = (mUserEvaluateVo) != (null);
            if (mUserEvaluateVoJavaLangObjectNull) {




                // This binding observes no fields, so the write raises no dirty bit here and the
                // text is not pushed back into the field.
                mUserEvaluateVo.setUeEvaluateContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityMineAppointmentRingCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the seller name text, 2 the comment field, and 3 to 8 come
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMineAppointmentRingCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.hedgehog.ratingbar.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        // The tags of the three bound views are cleared once they have been located, and
        // setRootTag then records this binding on the root.
        this.commentContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone marks a full pass. It overlaps both masks used in executeBindings
                // (0x5 and 0x6), so both texts are refreshed, and it is the only bit that installs
                // the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 1 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows it was not taken, and a value of the wrong type fails
        // the cast.
        if (13 == variableId) {
            setUserEvaluateVo((com.elsavel.wedding.bean.mine.UserEvaluateVo) variable);
        }
        else if (1 == variableId) {
            setAppointmentDetail((com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserEvaluateVo(@Nullable com.elsavel.wedding.bean.mine.UserEvaluateVo UserEvaluateVo) {
        // The field is assigned before the bit is raised, so the pass scheduled below reads the
        // new object.
        this.mUserEvaluateVo = UserEvaluateVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAppointmentDetail(@Nullable com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail AppointmentDetail) {
        this.mAppointmentDetail = AppointmentDetail;
        synchronized(this) {
            // Bit 0x2 touches only the seller name: 0x2 & 0x5 is 0, while 0x2 & 0x6 is 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the two objects are not seen
        // here; only calling a setter again refreshes the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a setter running during
            // this pass raises a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavel.wedding.bean.mine.UserEvaluateVo userEvaluateVo = mUserEvaluateVo;
        java.lang.String ueEvaluateContentUserEvaluateVo = null;
        com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail appointmentDetail = mAppointmentDetail;
        java.lang.String sellerNameAppointmentDetail = null;

        // Mask 0x5 is the evaluation bit plus the full-pass bit. After setUserEvaluateVo the flags
        // are 0x1, so this branch runs, the 0x6 branch is skipped and the seller name keeps its
        // old text.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null evaluation leaves the string null, and that null is what the comment
                // field receives below.
                if (userEvaluateVo != null) {
                    // read userEvaluateVo.ueEvaluateContent
                    ueEvaluateContentUserEvaluateVo = userEvaluateVo.getUeEvaluateContent();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (appointmentDetail != null) {
                    // read appointmentDetail.sellerName
                    sellerNameAppointmentDetail = appointmentDetail.getSellerName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentContent, ueEvaluateContentUserEvaluateVo);
        }
        // The watcher is installed only on a full pass. The setters never raise 0x4, so it is
        // attached once per invalidateAll rather than on every variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , commentContentTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null detail gives a null seller name, which is passed to the text view as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, sellerNameAppointmentDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userEvaluateVo
        flag 1 (0x2L): appointmentDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
