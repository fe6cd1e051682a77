/*
 * Maps the 28 slots of the car order layout, holds the bound OrderCouponList and writes its values
 * into the form when the binding runs. setOrderCoupon stores the object, sets dirty bit 0x1 and
 * asks for a rebind, while invalidateAll sets 0x2 and also invalidates the bottom bar.
 * executeBindings copies and clears the flags, reads the coupon list once, updates the texts and
 * the deposit box visibility, hands the object to the bottom binding and then runs that binding's
 * own pass. The bottom binding is linked to this one for pending checks and lifecycle.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elsavel.Weddingg.R;

/**
 * Fills the car order form from the bound OrderCouponList: seller, totals, the deposit and balance
 * lines (hidden for full payment, payType "3"), and passes the same object to the included bottom
 * bar, which shows the amount to pay.
 */
public class ActivityMineCarSubmitOrderBindingImpl extends ActivityMineCarSubmitOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bottom bar is include_bottom_submit_order, a direct child of the root (slot 0); its
        // binding takes slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0,
            new String[] {"include_bottom_submit_order"},
            new int[] {8},
            new int[] {R.layout.include_bottom_submit_order});
        // Slots 1 to 7 are the views with expressions, found by tag; the id'd views follow.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor; reordering one side
        // alone would cast the wrong view.
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.goodsListBox, 10);
        sViewsWithIds.put(R.id.nameInputBox, 11);
        sViewsWithIds.put(R.id.phoneInputBox, 12);
        sViewsWithIds.put(R.id.btnSelectTime, 13);
        sViewsWithIds.put(R.id.serviceTimeBox, 14);
        sViewsWithIds.put(R.id.sellerCoupon, 15);
        sViewsWithIds.put(R.id.sellerRecommend, 16);
        sViewsWithIds.put(R.id.sellerCouponNum, 17);
        sViewsWithIds.put(R.id.platformCoupon, 18);
        sViewsWithIds.put(R.id.platformRecommend, 19);
        sViewsWithIds.put(R.id.platformCouponNum, 20);
        sViewsWithIds.put(R.id.allBox, 21);
        sViewsWithIds.put(R.id.dingPay, 22);
        sViewsWithIds.put(R.id.dingPayText1, 23);
        sViewsWithIds.put(R.id.allPay, 24);
        sViewsWithIds.put(R.id.allPayText, 25);
        sViewsWithIds.put(R.id.remarkInputBox, 26);
        sViewsWithIds.put(R.id.checkBox, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMineCarSubmitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 matches the IncludedLayouts size: slots 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMineCarSubmitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slot numbers jump
        // around; this list alone fixes which slot becomes which field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.elsavel.wedding.IncludeBottomSubmitOrderBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Links bottom to this binding, so a rebind request from bottom is routed to this
        // binding's pass.
        setContainedBinding(this.bottom);
        // These seven views and the root were located by tag; their tags are cleared once the
        // views are held.
        this.depositPrice.setTag(null);
        this.dingBox.setTag(null);
        this.dingPayText2.setTag(null);
        this.leftPrice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopName.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPrice2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame fills the form, even before setOrderCoupon is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit not tied to any variable; it is assigned rather than or'd, and
                // any set bit in 0x3 makes executeBindings rewrite every view.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the bottom bar, so a full refresh redraws the amount to pay as well.
        bottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The bottom bar has its own dirty flags.
        if (bottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 5 (orderCoupon) is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if an object of another type is passed for id 5.
        if (5 == variableId) {
            setOrderCoupon((com.elsavel.wedding.bean.shop.OrderCouponList) variable);
        }
        else {
            // Returning false lets a caller that sets variables by id detect an id this layout
            // lacks.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * MineCarSubmitOrderActivity assigns the same object again after changing its payType or
     * discounts; the dirty bit makes every view, the bottom bar included, read it again.
     */
    @Override
    public void setOrderCoupon(@Nullable com.elsavel.wedding.bean.shop.OrderCouponList OrderCoupon) {
        this.mOrderCoupon = OrderCoupon;
        synchronized(this) {
            // Or'd in so that an already pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        // Schedules executeBindings for a later frame instead of writing the views now, so several
        // changes in one frame coalesce.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Bottom gets the same owner so it follows the same lifecycle as this binding.
        bottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and this returns false, meaning no
        // rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setOrderCoupon during this pass
            // sets a bit that triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view shows the same object even if it is replaced during
        // the pass.
        com.elsavel.wedding.bean.shop.OrderCouponList orderCoupon = mOrderCoupon;
        java.lang.String orderCouponSellerName = null;
        java.lang.String orderCouponShowTotalPrice = null;
        java.lang.String orderCouponShowIntentionMoney = null;
        java.lang.String orderCouponShowIntentionMoneyUnit = null;
        java.lang.String orderCouponShowLeftMoney = null;
        java.lang.String orderCouponPayType = null;
        boolean orderCouponPayTypeFull = false;
        int dingBoxVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no coupon list yet every text is cleared and the deposit lines show.
                if (orderCoupon != null) {
                    // read orderCoupon.sellerName
                    orderCouponSellerName = orderCoupon.getSellerName();
                    // read orderCoupon.showTotalPrice
                    orderCouponShowTotalPrice = orderCoupon.getShowTotalPrice();
                    // read orderCoupon.showIntentionMoney
                    orderCouponShowIntentionMoney = orderCoupon.getShowIntentionMoney();
                    // read orderCoupon.showIntentionMoneyUnit
                    orderCouponShowIntentionMoneyUnit = orderCoupon.getShowIntentionMoneyUnit();
                    // read orderCoupon.showLeftMoney
                    orderCouponShowLeftMoney = orderCoupon.getShowLeftMoney();
                    // read orderCoupon.payType
                    orderCouponPayType = orderCoupon.getPayType();
                }
                // read "3".equals(orderCoupon.payType) ? View.GONE : View.VISIBLE
                orderCouponPayTypeFull = "3".equals(orderCouponPayType);
                // Example: payType "3" yields GONE, and any other value, including null, yields
                // VISIBLE.
                dingBoxVisibility = orderCouponPayTypeFull ? View.GONE : View.VISIBLE;
        }
        // The same mask as above; views are written only when the coupon list or the 0x2 bit
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Pushes the object into the bottom bar, which sets its own bits; its views are
            // updated by executeBindingsOn below.
            this.bottom.setOrderCoupon(orderCoupon);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same object costs little.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositPrice, orderCouponShowIntentionMoneyUnit);
            this.dingBox.setVisibility(dingBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dingPayText2, orderCouponShowIntentionMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftPrice, orderCouponShowLeftMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, orderCouponSellerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, orderCouponShowTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice2, orderCouponShowTotalPrice);
        }
        // Runs outside the mask check so the bottom bar's own pending changes are flushed on every
        // pass.
        executeBindingsOn(bottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderCoupon
        flag 1 (0x2L): null
    flag mapping end*/
}
