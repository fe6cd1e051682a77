/*
 * Concrete binding for the review layout. A static table gives each of eleven view ids a slot,
 * mapBindings fills a twelve-slot array from the root tree, and the private constructor casts the
 * slots into the parent's fields while keeping slot 0, the root constraint layout, for itself. The
 * layout declares no variables, so binding state is one dirty flag: invalidateAll sets it in the
 * constructor and the next executeBindings clears it.
 */
package com.elsavel.wedding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.base.R;

public class ActivityMineAppointmentCommentBindingImpl extends ActivityMineAppointmentCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 11 because slot 0 is reserved for the root, which is why the array
        // size used below is 12.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.shop_icon, 2);
        sViewsWithIds.put(R.id.shop_name, 3);
        sViewsWithIds.put(R.id.shop_location, 4);
        sViewsWithIds.put(R.id.appointment_time, 5);
        sViewsWithIds.put(R.id.mRatingBar, 6);
        sViewsWithIds.put(R.id.comment_score, 7);
        sViewsWithIds.put(R.id.comment_content, 8);
        sViewsWithIds.put(R.id.remark, 9);
        sViewsWithIds.put(R.id.comment_photo, 10);
        sViewsWithIds.put(R.id.btn_publish, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMineAppointmentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMineAppointmentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order:
        // appointmentTime is slot 5, btnPublish slot 11 and title slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.hedgehog.ratingbar.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been found, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor relies on this call to leave exactly one pending rebind.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the parent was given a local
        // field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flag, so hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
