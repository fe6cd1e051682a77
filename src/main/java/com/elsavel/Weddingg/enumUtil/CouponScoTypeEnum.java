package com.elsavel.Weddingg.enumUtil;

/**
 * Coupon kinds (scoType): seller coupons for a whole shop or one product, platform coupons for everything, a category or chosen goods, and the new-user free order.
 */
public enum CouponScoTypeEnum {

    /**
     * There is no lookup by code here; compare scoType with getCode() of a constant.
     */
    Seller_All("1", "店铺券"), Seller_Product("2", "商品券"), Platform_all("3", "平台通用券"), Platform_class("4", "品类券"), Platform_select("5", "自选券"), New_Person("6", "新人免单券");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    CouponScoTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
