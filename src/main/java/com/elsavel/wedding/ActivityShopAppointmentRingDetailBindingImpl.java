/*
 * Copies nine values of the current ShopAppointmentRingDetail into the page whenever the detail is
 * set or the binding is invalidated. setAppointmentRingDetail stores the object and raises bit
 * 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the mask under a lock. If
 * either bit is set, it reads every field once and writes every view together. The detail is not
 * observed, so later changes to the same object reach the page only through another set or
 * invalidateAll.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.elsavel.wedding.util.StringUtil;

/**
 * Writes one ShopAppointmentRingDetail into the detail page: seller, status (text and colour),
 * contact, ring sizes, time, and the cancel reason, whose row shows only when there is one.
 */
public class ActivityShopAppointmentRingDetailBindingImpl extends ActivityShopAppointmentRingDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are the views with expressions, found by tag; the id'd views follow.
        sViewsWithIds.put(R.id.img_back, 10);
        sViewsWithIds.put(R.id.title_content, 11);
        // Slot 12 is the highest index, so mapBindings needs 13 slots.
        sViewsWithIds.put(R.id.shopImage, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views 1 to 7 and 9 show sellerName, showType (with its colour), nickName, phone, manSize,
     * womenSize, createTime and cancelReason, in that order. Slot 8 is cancelBox.
     */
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
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityShopAppointmentRingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root, the nine tagged views (1 to 9) and the three id'd views (10
        // to 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityShopAppointmentRingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cancelBox is tagged slot 8. The other base views are passed in field-name order: imgBack
        // 10, shopImage 12, titleContent 11.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared after mapBindings has used them to find each view.
        this.cancelBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass writes every view even before any detail is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2 (appointmentRingDetail) is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing. A value that is not a
        // ShopAppointmentRingDetail fails the cast.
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
        this.mAppointmentRingDetail = AppointmentRingDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and zeroing under the lock means a set during the pass raises a new bit and gets
        // a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail appointmentRingDetail = mAppointmentRingDetail;
        java.lang.String appointmentRingDetailSellerName = null;
        java.lang.String appointmentRingDetailShowType = null;
        // Stays 0 when the detail is null. setTextColor(0) then makes the status text fully
        // transparent.
        int appointmentRingDetailShowTypeColor = 0;
        java.lang.String appointmentRingDetailNickName = null;
        java.lang.String appointmentRingDetailPhone = null;
        java.lang.String appointmentRingDetailManSize = null;
        java.lang.String appointmentRingDetailWomenSize = null;
        java.lang.String appointmentRingDetailCreateTime = null;
        java.lang.String appointmentRingDetailCancelReason = null;
        // 0 equals View.VISIBLE, but the same branch that uses the value always overwrites it
        // first.
        int cancelBoxVisibility = 0;

        // Both bits lead to the same work. For example, after setAppointmentRingDetail the mask is
        // 0x1, and 0x1 & 0x3 = 0x1, so every field is re-read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no detail every text is cleared and the cancel row is hidden.
                if (appointmentRingDetail != null) {
                    // read appointmentRingDetail.sellerName
                    appointmentRingDetailSellerName = appointmentRingDetail.getSellerName();
                    // read appointmentRingDetail.showType
                    appointmentRingDetailShowType = appointmentRingDetail.getShowType();
                    // read appointmentRingDetail.showTypeColor
                    appointmentRingDetailShowTypeColor = appointmentRingDetail.getShowTypeColor();
                    // read appointmentRingDetail.nickName
                    appointmentRingDetailNickName = appointmentRingDetail.getNickName();
                    // read appointmentRingDetail.phone
                    appointmentRingDetailPhone = appointmentRingDetail.getPhone();
                    // read appointmentRingDetail.manSize
                    appointmentRingDetailManSize = appointmentRingDetail.getManSize();
                    // read appointmentRingDetail.womenSize
                    appointmentRingDetailWomenSize = appointmentRingDetail.getWomenSize();
                    // read appointmentRingDetail.createTime
                    appointmentRingDetailCreateTime = appointmentRingDetail.getCreateTime();
                    // read appointmentRingDetail.cancelReason
                    appointmentRingDetailCancelReason = appointmentRingDetail.getCancelReason();
                }
                // read StringUtil.isNullOrBlank(appointmentRingDetail.cancelReason) ? View.GONE : View.VISIBLE
                cancelBoxVisibility = ViewDataBinding.safeUnbox(StringUtil.isNullOrBlank(appointmentRingDetailCancelReason)) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The reason text is written even while the row is hidden, so it is current when the
            // row shows.
            this.cancelBox.setVisibility(cancelBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, appointmentRingDetailSellerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appointmentRingDetailShowType);
            // The int is applied as a colour value, not as a resource id.
            this.mboundView2.setTextColor(appointmentRingDetailShowTypeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appointmentRingDetailNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, appointmentRingDetailPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, appointmentRingDetailManSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, appointmentRingDetailWomenSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, appointmentRingDetailCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, appointmentRingDetailCancelReason);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appointmentRingDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
