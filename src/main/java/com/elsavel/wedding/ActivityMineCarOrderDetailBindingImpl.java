/*
 * Binds an OrderDetailVo to the order detail screen's views. The constructor casts the entries of
 * a 39-slot view array into the base class's fields plus seven private views, then calls
 * invalidateAll so that a first pass runs. setOrderDetail and invalidateAll record what changed as
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits, reads every getter of the detail once, and derives two visibilities and
 * three null-safe strings. It then writes all of these to the views in one block.
 */
package com.elsavel.wedding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.bean.mine.OrderSuborder;
import com.elsavel.wedding.enumUtil.OrderTypeEnum;
import com.elsavel.wedding.util.StringUtil;

import java.util.List;

/**
 * Implements the single setOrderDetail variable and the rebinding logic that the abstract base
 * class leaves open.
 */
public class ActivityMineCarOrderDetailBindingImpl extends ActivityMineCarOrderDetailBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding expression to slots 20 through 38 of
     * the bindings array. Slots 0 through 19 belong to the expression-bound views, which
     * mapBindings finds through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.refreshLayout, 21);
        sViewsWithIds.put(R.id.orderRemind, 22);
        sViewsWithIds.put(R.id.shopInfo, 23);
        sViewsWithIds.put(R.id.goodsListBox, 24);
        sViewsWithIds.put(R.id.menuBox, 25);
        sViewsWithIds.put(R.id.menuImage, 26);
        sViewsWithIds.put(R.id.menuName, 27);
        sViewsWithIds.put(R.id.menuPrice, 28);
        sViewsWithIds.put(R.id.btnMessage, 29);
        sViewsWithIds.put(R.id.btnPhone, 30);
        sViewsWithIds.put(R.id.orderRemark, 31);
        sViewsWithIds.put(R.id.mCouponBox, 32);
        sViewsWithIds.put(R.id.pCouponBox, 33);
        sViewsWithIds.put(R.id.expressAmountBox, 34);
        sViewsWithIds.put(R.id.expressAmountText, 35);
        sViewsWithIds.put(R.id.copyButton, 36);
        sViewsWithIds.put(R.id.bottom, 37);
        sViewsWithIds.put(R.id.btnRefund, 38);
    }
    /**
     * The root ConstraintLayout in slot 0; it is kept here only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 16, 17 and 19 show the order number, the creation time and the first suborder's pay
     * time. They have no entry in sViewsWithIds and no field in the base class, so they live here
     * as private fields.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Slots 2, 3 and 4 receive getShowNameAndTel, getShowTime and getUodSellerName.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks root and fills a 39-element array, one slot per tagged or id-mapped view,
     * before the private constructor runs.
     */
    public ActivityMineCarOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityMineCarOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number must agree with the static id map and the layout's tags, and each cast
        // assumes the view type at that slot. A layout edit that moves a view without matching
        // these indexes fails here with a ClassCastException or hands a null to a final field. The
        // 0 local-field count means no observable objects are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.Button) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[20]
            );
        // Clears the tags the layout placed on the expression-bound views, now that mapBindings
        // has used them to place each view in the array.
        this.comboPriceText.setTag(null);
        this.dingMoney.setTag(null);
        this.dingText.setTag(null);
        this.dingjinBox.setTag(null);
        this.leftMoney.setTag(null);
        this.leftText.setTag(null);
        this.mCouponAmount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.orderPayTimeText.setTag(null);
        this.orderRemarkText.setTag(null);
        this.orderStatusText.setTag(null);
        this.pCouponAmount.setTag(null);
        this.payTimeBox.setTag(null);
        this.payTypeText.setTag(null);
        // Stores this binding on the root view, so that a later bind on that root finds it instead
        // of building a second one.
        setRootTag(root);
        // Schedules the first full bind; until it runs, every view shows the layout's own
        // defaults.
        invalidateAll();
    }

    /**
     * Assigns bit 0x2 alone, which the 0x3 mask in executeBindings treats the same as a new order
     * detail, so every view is rewritten. Assigning rather than OR-ing also replaces the field's
     * all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit remains in mDirtyFlags. executeBindings zeroes the
     * field, so this returns false right after a pass unless a setter has run since.
     */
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
     * Lets callers set variables by id. Only id 6 is accepted, the same id that setOrderDetail
     * passes to notifyPropertyChanged; any other id returns false with no effect. A value that is
     * not an OrderDetailVo throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setOrderDetail((com.elsavel.wedding.bean.mine.OrderDetailVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, ORs bit 0x1 under the lock, notifies listeners for id 6, and requests a
     * rebind. There is no equality check, so passing the same object again still causes a full
     * rebind, and null is accepted.
     */
    @Override
    public void setOrderDetail(@Nullable com.elsavel.wedding.bean.mine.OrderDetailVo OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Returns false because this binding registers no observable fields (local field count 0), so
     * no field change can mark it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies mDirtyFlags into a local and zeroes it inside the lock. A setter called while this
     * pass runs therefore sets fresh bits for the next pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass works on one object, even if setOrderDetail is called
        // in the middle.
        com.elsavel.wedding.bean.mine.OrderDetailVo orderDetail = mOrderDetail;
        // These defaults hold when orderDetail is null: strings stay null and booleans false. As a
        // result dingjinBox comes out VISIBLE, and payTimeBox depends only on what
        // StringUtil.isNullOrBlank(null) returns.
        java.lang.String orderDetailUodPayAmount = null;
        java.lang.String orderDetailShowOrderStatus = null;
        java.lang.String orderDetailIntentTextShow = null;
        java.lang.String orderDetailShowNameAndTel = null;
        java.lang.String orderDetailUoCreateTime = null;
        List<OrderSuborder> orderDetailUserOrderSuborderList = null;
        java.lang.String orderDetailShowUodBalance = null;
        java.lang.String orderDetailShowTime = null;
        java.lang.String orderDetailUoType = null;
        java.lang.String orderDetailShowMcAmount = null;
        java.lang.String orderDetailShowPayType = null;
        java.lang.String orderDetailLeftTextShow = null;
        java.lang.String orderDetailShowTopRemark = null;
        java.lang.String orderDetailUodSellerName = null;
        java.lang.String orderDetailShowIntentionMoney = null;
        java.lang.String orderDetailShowRemark = null;
        java.lang.String orderDetailShowPcAmount = null;
        java.lang.String orderDetailUoOrderNo = null;
        java.lang.String orderTypeEnumOrder3GetCode = null;
        boolean orderDetailUoCreateTimeNull = false;
        boolean orderDetailUoOrderNoNull = false;
        OrderSuborder orderDetailUserOrderSuborderListIndex0 = null;
        OrderSuborder orderDetailUserOrderSuborderListGet0 = null;
        boolean orderDetailUoTypeEqualsOrderTypeEnumOrder3GetCode = false;
        java.lang.String orderDetailUserOrderSuborderListIndex0UosPayTime = null;
        java.lang.String orderDetailUosPayTime = null;
        java.lang.Boolean stringUtilIsNullOrBlankOrderDetailUosPayTime = null;
        boolean safeUnboxStringUtilIsNullOrBlankOrderDetailUosPayTime = false;
        boolean orderDetailUosPayTimeNull = false;
        int dingjinBoxVisibility = 0;
        int payTimeBoxVisibility = 0;
        java.lang.String orderDetailUoOrderNoText = null;
        java.lang.String orderDetailUoCreateTimeText = null;
        java.lang.String orderDetailUosPayTimeText = null;

        // Bit 0x1 (new order detail) or bit 0x2 (invalidateAll) triggers the whole computation;
        // with neither set, nothing is read or written. Example: right after construction the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so every view gets filled.
        if ((dirtyFlags & 0x3L) != 0) {
                // read OrderTypeEnum.Order3.getCode
                orderTypeEnumOrder3GetCode = OrderTypeEnum.Order3.getCode();
                // When orderDetail is null none of its getters run, but the OrderTypeEnum code
                // above is still read.
                if (orderDetail != null) {
                    // read orderDetail.uodPayAmount
                    orderDetailUodPayAmount = orderDetail.getUodPayAmount();
                    // read orderDetail.showOrderStatus
                    orderDetailShowOrderStatus = orderDetail.getShowOrderStatus();
                    // read orderDetail.intentTextShow
                    orderDetailIntentTextShow = orderDetail.getIntentTextShow();
                    // read orderDetail.showNameAndTel
                    orderDetailShowNameAndTel = orderDetail.getShowNameAndTel();
                    // read orderDetail.uoCreateTime
                    orderDetailUoCreateTime = orderDetail.getUoCreateTime();
                    // read orderDetail.userOrderSuborderList
                    orderDetailUserOrderSuborderList = orderDetail.getUserOrderSuborderList();
                    // read orderDetail.showUodBalance
                    orderDetailShowUodBalance = orderDetail.getShowUodBalance();
                    // read orderDetail.showTime
                    orderDetailShowTime = orderDetail.getShowTime();
                    // read orderDetail.uoType
                    orderDetailUoType = orderDetail.getUoType();
                    // read orderDetail.showMcAmount
                    orderDetailShowMcAmount = orderDetail.getShowMcAmount();
                    // read orderDetail.showPayType
                    orderDetailShowPayType = orderDetail.getShowPayType();
                    // read orderDetail.leftTextShow
                    orderDetailLeftTextShow = orderDetail.getLeftTextShow();
                    // read orderDetail.showTopRemark
                    orderDetailShowTopRemark = orderDetail.getShowTopRemark();
                    // read orderDetail.uodSellerName
                    orderDetailUodSellerName = orderDetail.getUodSellerName();
                    // read orderDetail.showIntentionMoney
                    orderDetailShowIntentionMoney = orderDetail.getShowIntentionMoney();
                    // read orderDetail.showRemark
                    orderDetailShowRemark = orderDetail.getShowRemark();
                    // read orderDetail.showPcAmount
                    orderDetailShowPcAmount = orderDetail.getShowPcAmount();
                    // read orderDetail.uoOrderNo
                    orderDetailUoOrderNo = orderDetail.getUoOrderNo();
                }

                // read orderDetail.uoCreateTime == null
                orderDetailUoCreateTimeNull = (orderDetailUoCreateTime) == (null);
                // read orderDetail.uoOrderNo == null
                orderDetailUoOrderNoNull = (orderDetailUoOrderNo) == (null);
            // Records in the local flags which side of the null test on uoCreateTime was taken:
            // 0x20 for null, 0x10 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailUoCreateTimeNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Uses 0x800 when uoOrderNo is null and 0x400 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailUoOrderNoNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Both locals read element 0 through ViewDataBinding.getFromList. The first feeds
            // payTimeBox's visibility and the second feeds mboundView19's text, so both reflect
            // the same suborder.
            if (orderDetailUserOrderSuborderList != null) {
                // read orderDetail.userOrderSuborderList[0]
                orderDetailUserOrderSuborderListIndex0 = getFromList(orderDetailUserOrderSuborderList, 0);
                // read orderDetail.userOrderSuborderList.get(0), null when the list is empty
                orderDetailUserOrderSuborderListGet0 = getFromList(orderDetailUserOrderSuborderList, 0);
            }
            // Calling equals on uoType rather than on the enum code keeps the null case at false,
            // so a null uoType leaves dingjinBox VISIBLE.
            if (orderDetailUoType != null) {
                // read orderDetail.uoType.equals(OrderTypeEnum.Order3.getCode)
                orderDetailUoTypeEqualsOrderTypeEnumOrder3GetCode = orderDetailUoType.equals(orderTypeEnumOrder3GetCode);
            }
            // Uses 0x200 when uoType matches the Order3 code and 0x100 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailUoTypeEqualsOrderTypeEnumOrder3GetCode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read orderDetail.userOrderSuborderList[0].uosPayTime
                orderDetailUserOrderSuborderListIndex0UosPayTime = ((orderDetailUserOrderSuborderListIndex0) != (null)) ? (orderDetailUserOrderSuborderListIndex0.getUosPayTime()) : (null);
            if (orderDetailUserOrderSuborderListGet0 != null) {
                // read orderDetail.userOrderSuborderList.get(0).uosPayTime
                orderDetailUosPayTime = orderDetailUserOrderSuborderListGet0.getUosPayTime();
            }
                // read orderDetail.uoType.equals(OrderTypeEnum.Order3.getCode) ? View.GONE : View.VISIBLE
                dingjinBoxVisibility = (orderDetailUoTypeEqualsOrderTypeEnumOrder3GetCode) ? (View.GONE) : (View.VISIBLE);
                // read StringUtil.isNullOrBlank(orderDetail.userOrderSuborderList[0].uosPayTime)
                stringUtilIsNullOrBlankOrderDetailUosPayTime = StringUtil.isNullOrBlank(orderDetailUserOrderSuborderListIndex0UosPayTime);
                // read orderDetail.userOrderSuborderList.get(0).uosPayTime == null
                orderDetailUosPayTimeNull = (orderDetailUosPayTime) == (null);
            // Uses 0x8 when the first suborder's uosPayTime is null and 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailUosPayTimeNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read ViewDataBinding.safeUnbox(StringUtil.isNullOrBlank(orderDetail.userOrderSuborderList[0].uosPayTime))
                safeUnboxStringUtilIsNullOrBlankOrderDetailUosPayTime = ViewDataBinding.safeUnbox(stringUtilIsNullOrBlankOrderDetailUosPayTime);
            // safeUnbox turns a null Boolean into false, so payTimeBox shows when the check yields
            // null. The flag is 0x80 for true and 0x40 for false.
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxStringUtilIsNullOrBlankOrderDetailUosPayTime) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read ViewDataBinding.safeUnbox(...) ? View.GONE : View.VISIBLE
                payTimeBoxVisibility = (safeUnboxStringUtilIsNullOrBlankOrderDetailUosPayTime) ? (View.GONE) : (View.VISIBLE);
        }

        // Only the order number, creation time and first-suborder pay time are replaced by an
        // empty string when null. For example, a null uoOrderNo puts "" in mboundView16, while a
        // null showRemark is passed to orderRemarkText unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                // read orderDetail.uoOrderNo == null ? "" : orderDetail.uoOrderNo
                orderDetailUoOrderNoText = ((orderDetailUoOrderNoNull) ? ("") : (orderDetailUoOrderNo));
                // read orderDetail.uoCreateTime == null ? "" : orderDetail.uoCreateTime
                orderDetailUoCreateTimeText = ((orderDetailUoCreateTimeNull) ? ("") : (orderDetailUoCreateTime));
                // read orderDetail.userOrderSuborderList.get(0).uosPayTime == null ? "" : orderDetail.userOrderSuborderList.get(0).uosPayTime
                orderDetailUosPayTimeText = ((orderDetailUosPayTimeNull) ? ("") : (orderDetailUosPayTime));
        }
        // All view writes share this one mask, so a pass updates either every bound view or none.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // contents, so repeated passes with equal values leave the view alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comboPriceText, orderDetailUodPayAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dingMoney, orderDetailShowIntentionMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dingText, orderDetailIntentTextShow);
            // dingjinBox goes GONE only for the Order3 type. payTimeBox below goes GONE only when
            // the first suborder's pay time is reported null or blank.
            this.dingjinBox.setVisibility(dingjinBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftMoney, orderDetailShowUodBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, orderDetailLeftTextShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCouponAmount, orderDetailShowMcAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, orderDetailUoOrderNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, orderDetailUoCreateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, orderDetailUosPayTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderDetailShowNameAndTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderDetailShowTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderDetailUodSellerName);
            // orderPayTimeText takes getShowTopRemark rather than a pay time; the pay time itself
            // goes to mboundView19.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderPayTimeText, orderDetailShowTopRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderRemarkText, orderDetailShowRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusText, orderDetailShowOrderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pCouponAmount, orderDetailShowPcAmount);
            this.payTimeBox.setVisibility(payTimeBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTypeText, orderDetailShowPayType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
