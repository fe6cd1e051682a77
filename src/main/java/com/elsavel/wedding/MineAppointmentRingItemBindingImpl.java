/*
 * Binds one ShopAppointmentRingDetail to a list-item layout. The setter stores the object and
 * marks it dirty. executeBindings later copies the seller name, show type and its colour, the man
 * and woman sizes and the cancel reason into five TextViews. A long bit mask guarded by
 * synchronized(this) records what changed between a setter or invalidateAll call and the next
 * executeBindings pass, which snapshots and clears the mask. The constructor finds all nine views
 * through mapBindings, passes three of them to the base class and schedules the first bind.
 */
package com.elsavel.wedding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineAppointmentRingItemBindingImpl extends MineAppointmentRingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slots in the bindings array;
        // slots 0 to 5 hold the bound root and text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 6);
        sViewsWithIds.put(R.id.rl_state, 7);
        sViewsWithIds.put(R.id.ch_ring_find_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public MineAppointmentRingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array with one slot per view: slots 6, 7 and 8 come from
        // sViewsWithIds, and slots 0 to 5 hold the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineAppointmentRingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // simply returns false. Slots 8, 7 and 6 go to the base class in that order and with those
        // casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all five text views, even
        // before a detail is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial mask with bit 0x2, which
                // executeBindings treats the same as a changed detail.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and false tells the caller this layout has no other
        // variable. A non-null value of another type throws ClassCastException at the cast.
        if (2 == variableId) {
            setAppointmentRingDetail((com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppointmentRingDetail(@Nullable com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail AppointmentRingDetail) {
        // The field is written before the flag is set; executeBindings reads the field only after
        // clearing the mask, so it sees the new object.
        this.mAppointmentRingDetail = AppointmentRingDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 and then asks for a rebind. Several calls made before
        // the rebind runs all OR the same bit 0x1, so they collapse into one pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the same lock the setters use, so a change arriving
        // during this pass sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AppointmentRingDetailWomenSize = null;
        java.lang.String AppointmentRingDetailSellerName = null;
        int AppointmentRingDetailShowTypeColor = 0;
        java.lang.String AppointmentRingDetailCancelReason = null;
        java.lang.String AppointmentRingDetailShowType = null;
        boolean AppointmentRingDetailCancelReasonNull = false;
        java.lang.String AppointmentRingDetailManSize = null;
        com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail AppointmentRingDetail = mAppointmentRingDetail;
        java.lang.String AppointmentRingDetailCancelReasonJavaLangString = null;

        // Bit 0x1 (detail set) or bit 0x2 (invalidateAll) triggers a full read. With a null detail
        // every string stays null and the colour stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (AppointmentRingDetail != null) {
                    // read AppointmentRingDetail.womenSize
                    AppointmentRingDetailWomenSize = AppointmentRingDetail.getWomenSize();
                    // read AppointmentRingDetail.sellerName
                    AppointmentRingDetailSellerName = AppointmentRingDetail.getSellerName();
                    // read AppointmentRingDetail.showTypeColor
                    AppointmentRingDetailShowTypeColor = AppointmentRingDetail.getShowTypeColor();
                    // read AppointmentRingDetail.cancelReason
                    AppointmentRingDetailCancelReason = AppointmentRingDetail.getCancelReason();
                    // read AppointmentRingDetail.showType
                    AppointmentRingDetailShowType = AppointmentRingDetail.getShowType();
                    // read AppointmentRingDetail.manSize
                    AppointmentRingDetailManSize = AppointmentRingDetail.getManSize();
                }


                // read AppointmentRingDetail.cancelReason == null
                AppointmentRingDetailCancelReasonNull = (AppointmentRingDetailCancelReason) == (null);
            // Bits 0x8 and 0x4 record, in the local copy of the mask, which branch of the
            // cancel-reason null check was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(AppointmentRingDetailCancelReasonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read AppointmentRingDetail.cancelReason == null ? "" : AppointmentRingDetail.cancelReason
                AppointmentRingDetailCancelReasonJavaLangString = ((AppointmentRingDetailCancelReasonNull) ? ("") : (AppointmentRingDetailCancelReason));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, AppointmentRingDetailSellerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, AppointmentRingDetailShowType);
            // The int from getShowTypeColor() is applied directly as the text colour of the show
            // type label.
            this.mboundView2.setTextColor(AppointmentRingDetailShowTypeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, AppointmentRingDetailManSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, AppointmentRingDetailWomenSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, AppointmentRingDetailCancelReasonJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AppointmentRingDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): AppointmentRingDetail.cancelReason != null
        flag 3 (0x8L): AppointmentRingDetail.cancelReason == null
    flag mapping end*/
}
