/*
 * Binds the referral-earnings layout to a RecommendUserOrderList. setOrderList stores the list,
 * marks flag 0x1 and asks for a rebind. executeBindings later reads the list's total and available
 * amount strings, substitutes "0" for null, formats each with a string resource and writes the
 * results into two TextViews. The views are found once through a static id-to-slot table and
 * mapBindings. mDirtyFlags is the state shared by setOrderList, invalidateAll, hasPendingBindings
 * and executeBindings, and each of them touches it inside a block synchronized on this object.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coil.base.R;

public class ActivityReferralOfficerEarnBindingImpl extends ActivityReferralOfficerEarnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 come from this table. Slot 0 is the root, and slots 1 and 2, which are not
        // listed here, are the two TextViews the constructor keeps in mboundView1 and mboundView2.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.amount, 4);
        sViewsWithIds.put(2131296576, 5);
        sViewsWithIds.put(2131298275, 6);
        sViewsWithIds.put(2131298576, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityReferralOfficerEarnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two unlisted TextViews and the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReferralOfficerEarnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table. For example, the amount id maps to slot 4, and bindings[4]
        // becomes the amount field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags on both TextViews are cleared once their references are held in fields.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and drops a pending 0x1. The next pass still recomputes everything,
                // because executeBindings tests the mask 0x3, which covers both bits.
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
        // Id 7 is the same id that setOrderList reports through notifyPropertyChanged. Any other
        // id returns false, so the caller knows the id was not handled. A value of another type
        // fails the cast with a ClassCastException.
        if (7 == variableId) {
            setOrderList((com.elsavel.wedding.bean.mine.RecommendUserOrderList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, which later shows as zero amounts. Marking bit 0x1 makes the next pass rebuild
     * both texts.
     */
    @Override
    public void setOrderList(@Nullable com.elsavel.wedding.bean.mine.RecommendUserOrderList OrderList) {
        this.mOrderList = OrderList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7 before scheduling the rebind.
        notifyPropertyChanged(7);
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
            // Flags are copied and cleared in one locked step. A setOrderList that arrives during
            // the pass therefore sets a fresh bit and requests another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the list once into a local, so the whole pass works on a single list.
        com.elsavel.wedding.bean.mine.RecommendUserOrderList orderList = mOrderList;
        java.lang.String flMineOrderListAndroidStringChinaUnitFormatOrderListRecommendAmountShow = null;
        java.lang.String flMineOrderListAndroidStringIceMoney2FormatOrderListRecommendAmount = null;
        java.lang.String orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney = null;
        java.lang.String orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney = null;
        java.lang.String orderListRecommendAmountShow = null;
        java.lang.String orderListAvailableAmountShow = null;
        boolean orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney1 = false;
        boolean orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney1 = false;

        // Bit 0x1 (a new list) or bit 0x2 (a full invalidation) triggers the recomputation of both
        // strings, which are always derived together from the same list.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null list, both amount strings stay null and are later shown as "0".
                if (orderList != null) {
                    // read orderList.totalAmountShow
                    orderListRecommendAmountShow = orderList.getTotalAmountShow();
                    // read orderList.availableAmountShow
                    orderListAvailableAmountShow = orderList.getAvailableAmountShow();
                }


                // read orderList.totalAmountShow == null
                orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney1 = (orderListRecommendAmountShow) == (null);
                // read orderList.availableAmountShow == null
                orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney1 = (orderListAvailableAmountShow) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read orderList.totalAmountShow == null ? "0" : orderList.totalAmountShow
                orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney = ((orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney1) ? ("0") : (orderListRecommendAmountShow));
                // read orderList.availableAmountShow == null ? "0" : orderList.availableAmountShow
                orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney = ((orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney1) ? ("0") : (orderListAvailableAmountShow));


                // read @string/ice_money2(orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney)
                flMineOrderListAndroidStringIceMoney2FormatOrderListRecommendAmount = mboundView2.getResources().getString(com.elsavel.Weddingg.R.string.ice_money2, orderListAvailableAmountShowTextViewAndroidStringAvailableAvailableMoney);
                // read @string/china_unit(orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney)
                flMineOrderListAndroidStringChinaUnitFormatOrderListRecommendAmountShow = mboundView1.getResources().getString(com.elsavel.Weddingg.R.string.china_unit, orderListRecommendAmountShowTextViewAndroidStringTotalAvailableMoney);
        }
        // Example: if totalAmountShow is "1200" and availableAmountShow is null, mboundView1 gets
        // china_unit formatted with "1200" and mboundView2 gets ice_money2 formatted with "0".
        // Neither text is written unless bit 0x1 or bit 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, flMineOrderListAndroidStringChinaUnitFormatOrderListRecommendAmountShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, flMineOrderListAndroidStringIceMoney2FormatOrderListRecommendAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderList
        flag 1 (0x2L): null
        flag 2 (0x4L): orderList.availableAmountShow != null
        flag 3 (0x8L): orderList.availableAmountShow == null
        flag 4 (0x10L): orderList.totalAmountShow != null
        flag 5 (0x20L): orderList.totalAmountShow == null
    flag mapping end*/
}
