/*
 * Finds the seven views of the one-key login screen and passes them to ActivityLoginOneKeyBinding.
 * mapBindings fills an 8-slot array from the static id table. The private constructor casts the
 * slots to the superclass parameters, tags the root and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share only the dirty flag, and executeBindings clears it
 * without writing to any view.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import coil.base.R;

public class ActivityLoginOneKeyBindingImpl extends ActivityLoginOneKeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        // Slot order differs from field order: the first entry, slot 1, becomes banner, and
        // R.id.icon in slot 2 becomes icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296447, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(2131297030, 3);
        sViewsWithIds.put(2131297797, 4);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.other, 5);
        sViewsWithIds.put(2131298651, 6);
        sViewsWithIds.put(2131296387, 7);
    }


    public ActivityLoginOneKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slot 0 for the root plus the seven slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLoginOneKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is passed first, as aliLoginBt, and slot 6 last, as wxLoginBt. The four Button
        // casts (slots 7, 3, 4 and 6) need the found views to be Buttons, or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the flag.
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
        // Reports every variable id as set but keeps nothing, so the binding holds no data beyond
        // its views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
