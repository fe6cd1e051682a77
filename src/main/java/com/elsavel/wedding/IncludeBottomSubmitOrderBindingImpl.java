/*
 * Concrete binding that shows an OrderCouponList's actual price and commission in two TextViews.
 * The constructor maps four views, passes the button to the parent, keeps the root and both texts,
 * and marks everything dirty. setOrderCoupon or setVariable stores the value, sets a dirty bit and
 * asks for a rebind. executeBindings then takes and clears the bits under synchronized(this),
 * reads both getters and writes the texts.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;

public class IncludeBottomSubmitOrderBindingImpl extends IncludeBottomSubmitOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the submit button has an id and lands in slot 3. Slots 0 to 2 are the root, the
        // price text and the commission text, found without ids.
        sViewsWithIds.put(R.id.submit_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView commissionText;

    public IncludeBottomSubmitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeBottomSubmitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[1];
        this.priceText.setTag(null);
        this.commissionText = (android.widget.TextView) bindings[2];
        this.commissionText.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the texts are filled on the first pass even before any coupon is set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable accepted, matching the id that setOrderCoupon notifies with.
        // Other ids return false and change nothing.
        if (5 == variableId) {
            setOrderCoupon((com.elsavel.wedding.bean.shop.OrderCouponList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderCoupon(@Nullable com.elsavel.wedding.bean.shop.OrderCouponList OrderCoupon) {
        this.mOrderCoupon = OrderCoupon;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so the change is not lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step lets a change made during the view
            // updates schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavel.wedding.bean.shop.OrderCouponList orderCoupon = mOrderCoupon;
        java.lang.String orderCouponShowCommission = null;
        java.lang.String orderCouponActuallyPrice = null;

        // 0x3 combines the orderCoupon bit with the invalidate-all bit. After construction the
        // flags are 0x2, and after setOrderCoupon alone they are 0x1; both give a nonzero result,
        // so the texts update. A null orderCoupon sends null to both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (orderCoupon != null) {
                    // read orderCoupon.showCommission
                    orderCouponShowCommission = orderCoupon.getShowCommission();
                    // read orderCoupon.actuallyPrice
                    orderCouponActuallyPrice = orderCoupon.getActuallyPrice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, orderCouponActuallyPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionText, orderCouponShowCommission);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderCoupon
        flag 1 (0x2L): null
    flag mapping end*/
}
