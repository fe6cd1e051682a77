/*
 * Locates the 34 views of the submit-order screen in its inflated tree and passes them to
 * ActivityHotelSubmitOrderBinding. mapBindings uses the static id table to fill a 35-slot array.
 * The private constructor casts each slot to the matching superclass parameter, tags the root and
 * marks the binding dirty. The dirty flag is the only mutable state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it without touching
 * any view.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import coil.base.R;

public class ActivityHotelSubmitOrderBindingImpl extends ActivityHotelSubmitOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Read and written only inside synchronized(this), because requestRebind schedules
     * executeBindings for a later frame rather than running it in the caller.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        // Slot numbers run from 1 to 34 with no gaps and none repeated. Slot 0 is left for the
        // root, which mapBindings fills from the root view rather than from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131298128, 2);
        sViewsWithIds.put(2131297722, 3);
        sViewsWithIds.put(2131297869, 4);
        sViewsWithIds.put(2131296665, 5);
        sViewsWithIds.put(2131298100, 6);
        sViewsWithIds.put(2131298132, 7);
        sViewsWithIds.put(2131296851, 8);
        sViewsWithIds.put(2131296854, 9);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.btnChooseMenu, 10);
        sViewsWithIds.put(2131297626, 11);
        sViewsWithIds.put(2131297632, 12);
        sViewsWithIds.put(2131297633, 13);
        sViewsWithIds.put(2131298258, 14);
        sViewsWithIds.put(2131297237, 15);
        sViewsWithIds.put(2131296362, 16);
        sViewsWithIds.put(2131297039, 17);
        sViewsWithIds.put(2131297042, 18);
        sViewsWithIds.put(2131297041, 19);
        sViewsWithIds.put(2131297037, 20);
        sViewsWithIds.put(2131297038, 21);
        sViewsWithIds.put(2131296392, 22);
        sViewsWithIds.put(2131296859, 23);
        sViewsWithIds.put(2131298082, 24);
        sViewsWithIds.put(2131298087, 25);
        sViewsWithIds.put(2131298083, 26);
        sViewsWithIds.put(2131297890, 27);
        sViewsWithIds.put(2131297893, 28);
        sViewsWithIds.put(2131297891, 29);
        sViewsWithIds.put(2131297847, 30);
        sViewsWithIds.put(2131297975, 31);
        sViewsWithIds.put(com.xgr.easypay.R.id.bottom, 32);
        sViewsWithIds.put(2131297848, 33);
        sViewsWithIds.put(2131298260, 34);
    }


    public ActivityHotelSubmitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size, one more than the highest slot in sViewsWithIds, so slot 34
        // (submitButton) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private ActivityHotelSubmitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass parameter order: slot 16 becomes addBt, slot 22 allBox, slot
        // 32 bottom, and so on down to slot 1 for title. Each cast must match the view found in
        // that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[34]
            , (android.view.View) bindings[1]
            );
        // Slot 0 holds the root layout itself; its tag is cleared before setRootTag stores this
        // binding on root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any id and reports it as set, yet stores nothing, so a later executeBindings has
        // nothing to write.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the superclass was given 0 local fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
