/*
 * Binds one ShopComboDetail object to a wedding-car combo detail layout, turning its prices,
 * seller, goods fields and lists into text and visibility on about thirty views. The constructor
 * maps the inflated view tree into a 64-slot array, passes most views to the base class, keeps the
 * rest as fields, and then calls invalidateAll to schedule the first bind. setShopComboDetail and
 * setVariable store the object and set a bit in mDirtyFlags. requestRebind then leads to
 * executeBindings, which takes and clears those bits under the object lock and reapplies every
 * derived value when bit 0x1 or 0x2 is set. Changes made inside the bound object are not observed,
 * so callers must set the object again to refresh the screen.
 */
package com.elsavel.wedding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavel.Weddingg.bean.ShopHomeEvaluate;
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo;
import com.elsavel.Weddingg.bean.mine.SellerDeposit;
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop;
import com.elsavel.Weddingg.bean.shop.SysMedia;
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel;
import com.elsavel.wedding.util.StringUtil;
import com.xgr.easypay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the bound detail in the inherited mShopComboDetail field. It owns the views that have no
 * id in the layout, while the base class holds the named ones.
 */
public class ActivityWeddingCarComboDetailBindingImpl extends ActivityWeddingCarComboDetailBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that carry a resource id to their slots in the bindings array, numbered
        // 32 through 63. Slots below 32 are filled from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_firstCategoryBg, 32);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_banner, 33);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_title, 34);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_messageLayout, 35);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_depositGiftText, 36);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_depositGiftList, 37);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_cardText, 38);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.comboCarLayout, 39);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.bestCategoryText, 40);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.bestCategoryImage, 41);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.bestCategoryList, 42);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.comboHotelImage, 43);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.comboHotelLayout, 44);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.giftContentLayout, 45);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.giftText, 46);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.giftLineOne1, 47);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.giftContentText, 48);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.giftLineOne2, 49);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.servicePrice3, 50);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.giftLineOne3, 51);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.comebackGiftIcon, 52);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.comebackGiftText, 53);
        // This id is resolved through the imported R class, while every other entry uses the
        // com.elsavel.Weddingg R class.
        sViewsWithIds.put(R.id.bottom, 54);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.cancelCollect, 55);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.collectLayout, 56);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.collectView, 57);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.consultBox, 58);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.consultLayout, 59);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_annotation2, 60);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.wdiet_deriveSpecifications, 61);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.sharePage, 62);
        sViewsWithIds.put(com.elsavel.Weddingg.R.id.toStartPage, 63);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows shopComboDetail.activePrice.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Row shown only when sellerGoods.goodsMold equals "1", as are mboundView6 and mboundView8.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Rows mboundView12, mboundView14 and mboundView16 are shown only when goodsMold equals "3".
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Hidden when shopComboDetail.isAllNull() is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Hidden when the worry-free label list is null or empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Shows the user evaluation title, formatted with the number of evaluations.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Hidden only when the seller goods list is non-null and empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * Hidden when sellerGoods.sellerDeposit is null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root once and fills a 64-slot array. Each slot holds the view found
     * for a binding tag or for an id listed in sViewsWithIds.
     */
    public ActivityWeddingCarComboDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and casts each slot to its known view type. A slot whose view type in
     * the layout differs from the cast fails here with a ClassCastException.
     */
    private ActivityWeddingCarComboDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. The remaining
        // arguments must follow the base constructor's parameter order, because each slot is
        // assigned purely by position.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[39]
            , (com.youth.banner.Banner) bindings[33]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[51]
            , (com.elsavel.wedding.widget.ObservableScrollView) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[41]
            , (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]);
        // Clears the tags that mapBindings used to find these views, so the tags no longer hold
        // binding markers once the views are captured.
        this.btnMessage1.setTag(null);
        this.btnMessage2.setTag(null);
        this.consultBox.setTag(null);
        this.consultContent.setTag(null);
        this.goodsRichText.setTag(null);
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.originalPrice.setTag(null);
        this.userEvaluate.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because mDirtyFlags is written by the setters and taken by executeBindings, which
        // may run on different threads.
        synchronized(this) {
                // Assigns rather than ORs. Any pending 0x1 bit is dropped, which loses nothing
                // because executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules a rebind instead of running executeBindings immediately.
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
     * The generic entry point used when a caller sets a variable by its numeric id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the only id accepted here, and it is the same id that setShopComboDetail reports
        // through notifyPropertyChanged.
        if (10 == variableId) {
            setShopComboDetail((com.elsavel.wedding.bean.shop.ShopComboDetail) variable);
        }
        else {
            // Any other id is rejected and nothing changes, so the caller learns that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. executeBindings then falls back to empty texts and default visibilities
     * instead of reading any getters.
     */
    public void setShopComboDetail(@Nullable com.elsavel.wedding.bean.shop.ShopComboDetail ShopComboDetail) {
        // The object is stored before the dirty bit is raised, so the pass triggered by that bit
        // reads the new value.
        this.mShopComboDetail = ShopComboDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change listeners that variable 10 changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Derives every value in one block guarded by the 0x3 mask, then applies the results to the
     * views in a second guarded block. When neither bit is set, no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter that runs after this point raises a
        // new bit and schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Uses a local copy, so the whole pass reads a single object even if the field is replaced
        // while it runs.
        com.elsavel.wedding.bean.shop.ShopComboDetail shopComboDetail = mShopComboDetail;
        String shopComboDetailOriginPrice = null;
        ArrayList<WorryFreeLabel> shopComboDetailSysWorryFreeLabel = null;
        List<ShopHomeCombo> shopComboDetailSellerGoodsList = null;
        ShopHomeCombo shopComboDetailSellerGoods = null;
        ArrayList<ShopHomeEvaluate> shopComboDetailUserEvaluateList = null;
        List<SysMedia> shopComboDetailImgTextList = null;
        String shopComboDetailSellerConsultingStar = null;
        FirstCategoryShop shopComboDetailSeller = null;
        String shopComboDetailActivePrice = null;
        String shopComboDetailBackShow = null;
        boolean shopComboDetailIsAllNull = false;
        String shopComboDetailSellerGoodsCarMil = null;
        String shopComboDetailSellerGoodsCarService = null;
        String shopComboDetailSellerGoodsGoodsMold = null;
        String shopComboDetailSellerGoodsGoodsDepositGift = null;
        String shopComboDetailSellerGoodsHeadCar = null;
        String shopComboDetailSellerGoodsCarColor = null;
        String shopComboDetailSellerGoodsDepositShow = null;
        String shopComboDetailSellerGoodsGoodsTotalGift = null;
        String shopComboDetailSellerGoodsCarTime = null;
        SellerDeposit shopComboDetailSellerGoodsSellerDeposit = null;
        String shopComboDetailSellerGoodsGoodsDetailText = null;
        String shopComboDetailSellerGoodsGoodsName = null;
        String shopComboDetailSellerGoodsFollowCar = null;
        String userEvaluateTitle = null;
        boolean sysWorryFreeLabelIsNull = false;
        boolean imgTextListIsNull = false;
        boolean consultingStarIsNull = false;
        boolean carMilIsNull = false;
        boolean carServiceIsNull = false;
        boolean headCarIsNull = false;
        boolean carColorIsNull = false;
        boolean depositShowIsNull = false;
        boolean carTimeIsNull = false;
        boolean followCarIsNull = false;
        int allNullVisibility = 0;
        int goodsMoldThreeVisibility = 0;
        int goodsMoldOneVisibility = 0;
        int consultBoxVisibility = 0;
        int sellerGoodsListVisibility = 0;
        int depositGiftVisibility = 0;
        int sellerDepositVisibility = 0;
        int userEvaluateVisibility = 0;
        int totalGiftVisibility = 0;
        int goodsDetailTextVisibility = 0;

        // Either bit 0x1 (new detail) or 0x2 (invalidateAll) leads to a full recomputation.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the detail is null, every local keeps its default of null, false or 0, and
                // the later steps treat it as having no data.
                if (shopComboDetail != null) {
                    // read shopComboDetail.originPrice
                    shopComboDetailOriginPrice = shopComboDetail.getOriginPrice();
                    // read shopComboDetail.seller
                    shopComboDetailSeller = shopComboDetail.getSeller();
                    // read shopComboDetail.sysWorryFreeLabel
                    shopComboDetailSysWorryFreeLabel = shopComboDetail.getSysWorryFreeLabel();
                    // read shopComboDetail.sellerGoodsList
                    shopComboDetailSellerGoodsList = shopComboDetail.getSellerGoodsList();
                    // read shopComboDetail.sellerGoods
                    shopComboDetailSellerGoods = shopComboDetail.getSellerGoods();
                    // read shopComboDetail.backShow
                    shopComboDetailBackShow = shopComboDetail.getBackShow();
                    // read shopComboDetail.userEvaluateList
                    shopComboDetailUserEvaluateList = shopComboDetail.getUserEvaluateList();
                    // read shopComboDetail.imgTextList
                    shopComboDetailImgTextList = shopComboDetail.getImgTextList();
                    // read shopComboDetail.activePrice
                    shopComboDetailActivePrice = shopComboDetail.getActivePrice();
                    // read shopComboDetail.allNull
                    shopComboDetailIsAllNull = shopComboDetail.isAllNull();
                }
            // Each pair of high bits ORed into the local dirtyFlags records which way a condition
            // went for this pass. Here the pair records whether isAllNull was true.
            if((dirtyFlags & 0x3L) != 0) {
                if(shopComboDetailIsAllNull) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }


                // read shopComboDetail.seller.consultingStar
                shopComboDetailSellerConsultingStar = (shopComboDetailSeller != null) ? shopComboDetailSeller.getConsultingStar() : null;

            sysWorryFreeLabelIsNull = shopComboDetailSysWorryFreeLabel == null;
            imgTextListIsNull = shopComboDetailImgTextList == null;
            // For example, isAllNull true sets GONE on mboundView18. This includes a null detail,
            // where the default false keeps the row VISIBLE.
            allNullVisibility = shopComboDetailIsAllNull ? android.view.View.GONE : android.view.View.VISIBLE;
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x1000000 marks a non-null label list and is read later before the list's
                // isEmpty is called.
                dirtyFlags |= sysWorryFreeLabelIsNull ? 0x2000000L : 0x1000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= imgTextListIsNull ? 0x200000000L : 0x100000000L;
            }

            // A null seller goods list stays "not empty" here, so mboundView26 stays visible. Only
            // a non-null list with zero items hides it.
            boolean sellerGoodsListIsEmpty = false;
            if (shopComboDetailSellerGoodsList != null) {
                sellerGoodsListIsEmpty = shopComboDetailSellerGoodsList.isEmpty();
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sellerGoodsListIsEmpty ? 0x20000L : 0x10000L;
            }

                // With a null sellerGoods, every goods string and the deposit stay null, so the
                // goods texts come out empty and the deposit row is hidden.
                if (shopComboDetailSellerGoods != null) {
                    // read shopComboDetail.sellerGoods.carMil
                    shopComboDetailSellerGoodsCarMil = shopComboDetailSellerGoods.getCarMil();
                    // read shopComboDetail.sellerGoods.carService
                    shopComboDetailSellerGoodsCarService = shopComboDetailSellerGoods.getCarService();
                    // read shopComboDetail.sellerGoods.goodsMold
                    shopComboDetailSellerGoodsGoodsMold = shopComboDetailSellerGoods.getGoodsMold();
                    // read shopComboDetail.sellerGoods.goodsDepositGift
                    shopComboDetailSellerGoodsGoodsDepositGift = shopComboDetailSellerGoods.getGoodsDepositGift();
                    // read shopComboDetail.sellerGoods.headCar
                    shopComboDetailSellerGoodsHeadCar = shopComboDetailSellerGoods.getHeadCar();
                    // read shopComboDetail.sellerGoods.carColor
                    shopComboDetailSellerGoodsCarColor = shopComboDetailSellerGoods.getCarColor();
                    // read shopComboDetail.sellerGoods.depositShow
                    shopComboDetailSellerGoodsDepositShow = shopComboDetailSellerGoods.getDepositShow();
                    // read shopComboDetail.sellerGoods.goodsTotalGift
                    shopComboDetailSellerGoodsGoodsTotalGift = shopComboDetailSellerGoods.getGoodsTotalGift();
                    // read shopComboDetail.sellerGoods.carTime
                    shopComboDetailSellerGoodsCarTime = shopComboDetailSellerGoods.getCarTime();
                    // read shopComboDetail.sellerGoods.sellerDeposit
                    shopComboDetailSellerGoodsSellerDeposit = shopComboDetailSellerGoods.getSellerDeposit();
                    // read shopComboDetail.sellerGoods.goodsDetailText
                    shopComboDetailSellerGoodsGoodsDetailText = shopComboDetailSellerGoods.getGoodsDetailText();
                    // read shopComboDetail.sellerGoods.goodsName
                    shopComboDetailSellerGoodsGoodsName = shopComboDetailSellerGoods.getGoodsName();
                    // read shopComboDetail.sellerGoods.followCar
                    shopComboDetailSellerGoodsFollowCar = shopComboDetailSellerGoods.getFollowCar();
                }

            // A null evaluation list counts as not empty with size 0. userEvaluate then stays
            // visible and the title is built with 0. A list of 3 gives a visible section and a
            // title built with 3.
            boolean userEvaluateListIsEmpty = false;
            int userEvaluateListSize = 0;
            if (shopComboDetailUserEvaluateList != null) {
                userEvaluateListIsEmpty = shopComboDetailUserEvaluateList.isEmpty();
                userEvaluateListSize = shopComboDetailUserEvaluateList.size();
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userEvaluateListIsEmpty ? 0x20000000L : 0x10000000L;
            }

            // The null checks choose between the raw string and "" for the texts. The blank checks
            // below drive visibility instead.
            consultingStarIsNull = shopComboDetailSellerConsultingStar == null;
            // Returns a boxed Boolean, which is turned into a primitive further down with
            // safeUnbox.
            Boolean consultingStarIsBlank = StringUtil.isNullOrBlank(shopComboDetailSellerConsultingStar);
            sellerGoodsListVisibility = sellerGoodsListIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            carMilIsNull = shopComboDetailSellerGoodsCarMil == null;
            carServiceIsNull = shopComboDetailSellerGoodsCarService == null;
            Boolean goodsDepositGiftIsBlank = StringUtil.isNullOrBlank(shopComboDetailSellerGoodsGoodsDepositGift);
            headCarIsNull = shopComboDetailSellerGoodsHeadCar == null;
            carColorIsNull = shopComboDetailSellerGoodsCarColor == null;
            depositShowIsNull = shopComboDetailSellerGoodsDepositShow == null;
            Boolean goodsTotalGiftIsBlank = StringUtil.isNullOrBlank(shopComboDetailSellerGoodsGoodsTotalGift);
            carTimeIsNull = shopComboDetailSellerGoodsCarTime == null;
            boolean sellerDepositIsNull = shopComboDetailSellerGoodsSellerDeposit == null;
            Boolean goodsDetailTextIsBlank = StringUtil.isNullOrBlank(shopComboDetailSellerGoodsGoodsDetailText);
            followCarIsNull = shopComboDetailSellerGoodsFollowCar == null;
            userEvaluateVisibility = userEvaluateListIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // Formats the user_evaluate_title string resource with the evaluation count, reading
            // resources through mboundView25's context.
            userEvaluateTitle = mboundView25.getResources().getString(com.elsavel.Weddingg.R.string.user_evaluate_title, Integer.valueOf(userEvaluateListSize));

            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= consultingStarIsNull ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= carMilIsNull ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= carServiceIsNull ? 0x200000000000L : 0x100000000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= headCarIsNull ? 0x800000L : 0x400000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= carColorIsNull ? 0x8000000L : 0x4000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= depositShowIsNull ? 0x80000000000L : 0x40000000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= carTimeIsNull ? 0x80000000L : 0x40000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sellerDepositIsNull ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= followCarIsNull ? 0x8L : 0x4L;
            }

            // Example: goodsMold "3" shows rows 12, 14 and 16 (car time, mileage, colour) and
            // hides rows 6, 8 and 10. "1" does the reverse. Any other value or null hides all six
            // rows.
            boolean goodsMoldIsThree = false;
            boolean goodsMoldIsOne = false;
                // The match is an exact string equality, so "03" or " 3" matches neither case.
                if (shopComboDetailSellerGoodsGoodsMold != null) {
                    // read shopComboDetail.sellerGoods.goodsMold.equals("3")
                    goodsMoldIsThree = shopComboDetailSellerGoodsGoodsMold.equals("3");
                    // read shopComboDetail.sellerGoods.goodsMold.equals("1")
                    goodsMoldIsOne = shopComboDetailSellerGoodsGoodsMold.equals("1");
                }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= goodsMoldIsThree ? 0x20000000000L : 0x10000000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= goodsMoldIsOne ? 0x80L : 0x40L;
            }

                // safeUnbox turns a null Boolean into false, so a null result from StringUtil
                // leaves its section visible.
                boolean consultingStarBlank = ViewDataBinding.safeUnbox(consultingStarIsBlank);
                boolean goodsDepositGiftBlank = ViewDataBinding.safeUnbox(goodsDepositGiftIsBlank);
                boolean goodsTotalGiftBlank = ViewDataBinding.safeUnbox(goodsTotalGiftIsBlank);
            // Only the nullness of sellerDeposit decides mboundView3's visibility. The
            // SellerDeposit's own fields are not read.
            sellerDepositVisibility = sellerDepositIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                boolean goodsDetailTextBlank = ViewDataBinding.safeUnbox(goodsDetailTextIsBlank);
            goodsMoldThreeVisibility = goodsMoldIsThree ? android.view.View.VISIBLE : android.view.View.GONE;
            goodsMoldOneVisibility = goodsMoldIsOne ? android.view.View.VISIBLE : android.view.View.GONE;

            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= consultingStarBlank ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= goodsDepositGiftBlank ? 0x800000000L : 0x400000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= goodsTotalGiftBlank ? 0x800L : 0x400L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= goodsDetailTextBlank ? 0x2000000000L : 0x1000000000L;
            }

            // Maps each blank check to GONE and non-blank to VISIBLE, for consultBox, btnMessage2,
            // mboundView27 and btnMessage1 respectively.
            consultBoxVisibility = consultingStarBlank ? android.view.View.GONE : android.view.View.VISIBLE;
            totalGiftVisibility = goodsTotalGiftBlank ? android.view.View.GONE : android.view.View.VISIBLE;
            goodsDetailTextVisibility = goodsDetailTextBlank ? android.view.View.GONE : android.view.View.VISIBLE;
            depositGiftVisibility = goodsDepositGiftBlank ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // missing values are shown as empty text
        String consultContentText = null;
        String followCarText = null;
        String carMilText = null;
        String carServiceText = null;
        String headCarText = null;
        String carColorText = null;
        String depositShowText = null;
        String carTimeText = null;
        // Texts are resolved only in a recomputing pass and otherwise stay null, but they are then
        // never applied, because the apply block uses the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null consultingStar is shown as "". A non-null but blank star is still shown,
            // though consultBox is hidden in that case.
            consultContentText = consultingStarIsNull ? "" : shopComboDetailSellerConsultingStar;
            followCarText = followCarIsNull ? "" : shopComboDetailSellerGoodsFollowCar;
            carMilText = carMilIsNull ? "" : shopComboDetailSellerGoodsCarMil;
            carServiceText = carServiceIsNull ? "" : shopComboDetailSellerGoodsCarService;
            headCarText = headCarIsNull ? "" : shopComboDetailSellerGoodsHeadCar;
            carColorText = carColorIsNull ? "" : shopComboDetailSellerGoodsCarColor;
            depositShowText = depositShowIsNull ? "" : shopComboDetailSellerGoodsDepositShow;
            carTimeText = carTimeIsNull ? "" : shopComboDetailSellerGoodsCarTime;
        }

        // isEmpty is called only when bit 0x1000000, set earlier for a non-null label list, is
        // present in this pass's flags.
        boolean sysWorryFreeLabelIsEmpty = false;
        if ((dirtyFlags & 0x1000000L) != 0 && shopComboDetailSysWorryFreeLabel != null) {
            sysWorryFreeLabelIsEmpty = shopComboDetailSysWorryFreeLabel.isEmpty();
        }
        // For example, a non-null list of 0 items gives true and a list of 2 gives false. A null
        // list gives false here and is set to true in the block below.
        boolean imgTextListIsEmpty = (dirtyFlags & 0x100000000L) != 0
                && (shopComboDetailImgTextList != null ? shopComboDetailImgTextList.size() : 0) == 0;
        int sysWorryFreeLabelVisibility = 0;
        int goodsRichTextVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing list counts as empty
            if (sysWorryFreeLabelIsNull) {
                sysWorryFreeLabelIsEmpty = true;
            }
            if (imgTextListIsNull) {
                imgTextListIsEmpty = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sysWorryFreeLabelIsEmpty ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= imgTextListIsEmpty ? 0x200000L : 0x100000L;
            }
            // Empty or missing labels hide mboundView19, and an empty or missing image-text list
            // hides goodsRichText.
            sysWorryFreeLabelVisibility = sysWorryFreeLabelIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            goodsRichTextVisibility = imgTextListIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Pushes every derived value to its view in one pass, so views that depend on the same
        // field always change together.
        if ((dirtyFlags & 0x3L) != 0) {
            // btnMessage1 follows the deposit-gift text and btnMessage2 follows the total-gift
            // text. Each is hidden when its text is blank.
            this.btnMessage1.setVisibility(depositGiftVisibility);
            this.btnMessage2.setVisibility(totalGiftVisibility);
            this.consultBox.setVisibility(consultBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultContent, consultContentText);
            this.goodsRichText.setVisibility(goodsRichTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, shopComboDetailActivePrice);
            // goodsMold "1" reveals the rows for car service, head car and follow car
            // (mboundView10, mboundView6 and mboundView8).
            this.mboundView10.setVisibility(goodsMoldOneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, carServiceText);
            // goodsMold "3" reveals the rows for car time, mileage and colour (mboundView12,
            // mboundView14 and mboundView16).
            this.mboundView12.setVisibility(goodsMoldThreeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, carTimeText);
            this.mboundView14.setVisibility(goodsMoldThreeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, carMilText);
            this.mboundView16.setVisibility(goodsMoldThreeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, carColorText);
            this.mboundView18.setVisibility(allNullVisibility);
            this.mboundView19.setVisibility(sysWorryFreeLabelVisibility);
            // The deposit-gift and total-gift strings are passed unchanged, without the null-to-""
            // step used for the car fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, shopComboDetailSellerGoodsGoodsDepositGift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, shopComboDetailSellerGoodsGoodsTotalGift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, userEvaluateTitle);
            this.mboundView26.setVisibility(sellerGoodsListVisibility);
            // mboundView27's visibility and text both come from goodsDetailText, so a blank detail
            // text is hidden rather than shown empty.
            this.mboundView27.setVisibility(goodsDetailTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, shopComboDetailSellerGoodsGoodsDetailText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, shopComboDetailBackShow);
            // The deposit row is hidden when sellerDeposit is null, while its text falls back to
            // "" when depositShow is null.
            this.mboundView3.setVisibility(sellerDepositVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, depositShowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, shopComboDetailSellerGoodsGoodsName);
            this.mboundView6.setVisibility(goodsMoldOneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, headCarText);
            this.mboundView8.setVisibility(goodsMoldOneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, followCarText);
            // originPrice is bound as the raw string, like activePrice on mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPrice, shopComboDetailOriginPrice);
            this.userEvaluate.setVisibility(userEvaluateVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
