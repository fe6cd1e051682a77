/*
 * Keeps the shop's seller name and five appointment inputs in step with two variables, shop and
 * ringViewModel, using a three-bit dirty mask. setShop raises 0x1 and setRingViewModel raises 0x2,
 * and each then requests a rebind. executeBindings takes and clears the mask under a lock. It
 * reads only the values whose bits are set and writes them to the views. The 0x4 bit set by
 * invalidateAll matches both masks, 0x5 and 0x6, so a full pass refreshes every view and also
 * attaches the five InverseBindingListeners. Each listener reads its field's text and hands it to
 * the matching view model setter; it does nothing while ringViewModel is null.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;

/**
 * The ring appointment form. The five inputs are bound both ways to the ShopAppointmentRingViewModel:
 * its values fill them, and each edit is written back through the view model's setter, which posts
 * the whole form so the screen can enable the submit button. The shop's name heads the form.
 */
public class ActivityShopAppointmentRingBindingImpl extends ActivityShopAppointmentRingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are the views with expressions, found by tag.
        sViewsWithIds = new SparseIntArray();
        // title takes slot 7, after the six tagged views, so mapBindings needs eight slots.
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the shop's sellerName. It has no id, only a binding tag, so it is held here rather
     * than on the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Slots 4 to 6 hold the vsCode, manSize and womenSize inputs. Slots 2 and 3 are the id'd name
     * and phone inputs, which live on the base class as appointmentName and appointmentPhone.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener appointmentNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of appointmentName, through the watcher that executeBindings
        // installs. getTextString gives the current text as a String.
        @Override
        public void onChange() {
            // Inverse of ringViewModel.nickName
            //         is ringViewModel.setNickName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentName);
            // localize variables for thread safety
            com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel ringViewModel = mRingViewModel;
            // With no view model the edit is dropped: the text stays in the field but is stored
            // nowhere. The next setRingViewModel overwrites it with the new model's value.
            if ((ringViewModel) != (null)) {
                ringViewModel.setNickName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ringViewModel.phone
            //         is ringViewModel.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentPhone);
            // localize variables for thread safety
            com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel ringViewModel = mRingViewModel;
            if ((ringViewModel) != (null)) {
                ringViewModel.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener names follow the view slot, not the property, so slot 4 carries vsCode.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ringViewModel.vsCode
            //         is ringViewModel.setVsCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel ringViewModel = mRingViewModel;
            if ((ringViewModel) != (null)) {
                ringViewModel.setVsCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ringViewModel.manSize
            //         is ringViewModel.setManSize((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel ringViewModel = mRingViewModel;
            if ((ringViewModel) != (null)) {
                ringViewModel.setManSize(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ringViewModel.womenSize
            //         is ringViewModel.setWomenSize((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel ringViewModel = mRingViewModel;
            if ((ringViewModel) != (null)) {
                ringViewModel.setWomenSize(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityShopAppointmentRingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShopAppointmentRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes appointmentName (slot 2), appointmentPhone (slot 3) and title (slot
        // 7), in that order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Binding tags are cleared once mapBindings has used them to find the views.
        this.appointmentName.setTag(null);
        this.appointmentPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the pass it requests writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full rebind; it is also the only bit that installs the text watchers.
                mDirtyFlags = 0x4L;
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
     * Accepts id 9 (shop) and id 8 (ringViewModel).
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(9, detail) routes to setShop. Any other id returns false and
        // changes nothing. A value of the wrong type fails the cast with ClassCastException.
        if (9 == variableId) {
            setShop((com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail) variable);
        }
        else if (8 == variableId) {
            setRingViewModel((com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail Shop) {
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRingViewModel(@Nullable com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel RingViewModel) {
        this.mRingViewModel = RingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is not observed. Changes made inside it reach the inputs only when
        // setRingViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A setter that runs during this pass
        // then raises a fresh bit and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so a setter called during the pass cannot mix an old
        // and a new value in one write.
        com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail shop = mShop;
        java.lang.String shopSellerName = null;
        com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel ringViewModel = mRingViewModel;
        java.lang.String ringViewModelNickName = null;
        java.lang.String ringViewModelPhone = null;
        java.lang.String ringViewModelVsCode = null;
        java.lang.String ringViewModelManSize = null;
        java.lang.String ringViewModelWomenSize = null;

        // For example, if only setShop ran, dirtyFlags is 0x1. Then 0x1 & 0x5 = 0x1 reads the
        // seller name, while 0x1 & 0x6 = 0 leaves the inputs alone.
        if ((dirtyFlags & 0x5L) != 0) {

                if (shop != null) {
                    // read shop.sellerName
                    shopSellerName = shop.getSellerName();
                }
        }
        // If only setRingViewModel ran, dirtyFlags is 0x2. That passes this test but not the 0x4
        // test below, so the texts refresh without adding watchers again.
        if ((dirtyFlags & 0x6L) != 0) {

                // With no view model yet the inputs are cleared.
                if (ringViewModel != null) {
                    // read ringViewModel.nickName
                    ringViewModelNickName = ringViewModel.getNickName();
                    // read ringViewModel.phone
                    ringViewModelPhone = ringViewModel.getPhone();
                    // read ringViewModel.vsCode
                    ringViewModelVsCode = ringViewModel.getVsCode();
                    // read ringViewModel.manSize
                    ringViewModelManSize = ringViewModel.getManSize();
                    // read ringViewModel.womenSize
                    ringViewModelWomenSize = ringViewModel.getWomenSize();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setText skips a text equal to the current one, so the write-back of an edit does
            // not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentName, ringViewModelNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentPhone, ringViewModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, ringViewModelVsCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, ringViewModelManSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView6, ringViewModelWomenSize);
        }
        // Each call passes null for the before, on and after callbacks, so only the inverse
        // listener reacts to typing. The adapter replaces any watcher it set earlier on the same
        // view.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        // A null shop or a null sellerName leaves shopSellerName null, so the heading is written
        // empty.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, shopSellerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): ringViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
