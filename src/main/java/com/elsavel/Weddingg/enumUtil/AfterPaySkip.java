package com.elsavel.Weddingg.enumUtil;

/**
 * Where to go after a successful payment: the order list, my bids, or the fish-pond activity page.
 */
public enum AfterPaySkip {

    /**
     * Codes are ints, unlike the string codes of the other enums here, and there is no lookup by
     * code.
     */
    OrderList(1, "订单列表"), MineBidList(2, "我的竞价"), FishH5(3, "鱼塘活动");

    private final int code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public int getCode() { return code; }

    AfterPaySkip(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
