/*
 * Concrete binding that copies a HotelMenu's menu name and other-text fields into two TextViews.
 * The constructor finds six views through mapBindings, passes four to the parent and keeps the
 * scroll root and the second text view, then marks everything dirty. setHotelMenu or setVariable
 * stores a value and sets a dirty bit, and requestRebind later leads to executeBindings.
 * executeBindings takes and clears the bits under synchronized(this) and then writes the texts.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;

public class FragmentHotelMenuBindingImpl extends FragmentHotelMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids take slots 3 to 5 of the bindings array. Slots 0 to 2 hold the scroll
        // root, menuName and the other text, which are located without ids.
        sViewsWithIds.put(R.id.menuTitle, 3);
        sViewsWithIds.put(R.id.menuList_box, 4);
        sViewsWithIds.put(R.id.hotelMenuBlank, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    private final android.widget.TextView ortherText;

    public FragmentHotelMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHotelMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.ortherText = (android.widget.TextView) bindings[2];
        this.ortherText.setTag(null);
        this.menuName.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings fills both texts even if setHotelMenu is
        // never called.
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
        // Id 3 is the only variable accepted, and it is the same id that setHotelMenu passes to
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (3 == variableId) {
            setHotelMenu((com.elsavel.wedding.bean.hotel.HotelMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotelMenu(@Nullable com.elsavel.wedding.bean.hotel.HotelMenu HotelMenu) {
        this.mHotelMenu = HotelMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // rest of this method sets a fresh bit and gets another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotelMenuBhmMenuName = null;
        java.lang.String hotelMenuBhmOrtherText = null;
        com.elsavel.wedding.bean.hotel.HotelMenu hotelMenu = mHotelMenu;

        // Mask 0x3 covers the hotelMenu bit and the invalidate-all bit. After construction the
        // flags are 0x2, and after setHotelMenu alone they are 0x1; since 0x2 & 0x3 and 0x1 & 0x3
        // are both nonzero, the texts are rewritten in either case. A null hotelMenu leaves both
        // strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (hotelMenu != null) {
                    // read hotelMenu.bhmMenuName
                    hotelMenuBhmMenuName = hotelMenu.getBhmMenuName();
                    // read hotelMenu.bhmOrtherText
                    hotelMenuBhmOrtherText = hotelMenu.getBhmOrtherText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ortherText, hotelMenuBhmOrtherText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuName, hotelMenuBhmMenuName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotelMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
