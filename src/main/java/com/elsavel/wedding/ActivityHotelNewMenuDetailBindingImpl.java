/*
 * Finds twelve views of the new-menu-detail screen in its inflated tree and hands them to
 * ActivityHotelNewMenuDetailBinding. mapBindings walks the tree using the static id table and
 * returns a 13-slot array. The private constructor casts each slot to the superclass parameter it
 * belongs to, then marks the binding dirty. The dirty flag is the only mutable state:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import coil.base.R;

public class ActivityHotelNewMenuDetailBindingImpl extends ActivityHotelNewMenuDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        // Each entry pairs a view id with its slot; for example, R.id.title goes to slot 1, which
        // the constructor passes on as the title field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131298275, 2);
        sViewsWithIds.put(2131298576, 3);
        sViewsWithIds.put(com.xgr.easypay.R.id.bottom, 4);
        sViewsWithIds.put(2131296673, 5);
        sViewsWithIds.put(2131296629, 6);
        sViewsWithIds.put(2131296640, 7);
        sViewsWithIds.put(2131296545, 8);
        sViewsWithIds.put(2131296508, 9);
        sViewsWithIds.put(2131296845, 10);
        sViewsWithIds.put(2131296911, 11);
        sViewsWithIds.put(2131296910, 12);
    }


    public ActivityHotelNewMenuDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityHotelNewMenuDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order; for example, slot 4
        // becomes bottom and slot 12 becomes consultClose. A mismatch here would throw
        // ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag then records this binding on the root view
        // so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Without this call, the all-ones start would still make hasPendingBindings report true,
        // but no rebind would ever be scheduled.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written, because setVariable stores no value and
        // onFieldChange observes nothing.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
