package com.elsavel.Weddingg.enumUtil;

/**
 * States of a goods (mall) order (uodStatus of order type 2).
 */
public enum GoodOrderStatusEnum {

    /**
     * The codes overlap with other order enums but mean other states: "2" is 待发货 here and 待付款 in
     * ComboOrderStatusEnum. Pick the enum by order type.
     */
    Order1("1", "待付款"), Order2("2", "待发货"), Order3("3", "待收货"), Order4("4", "待评价"), Order5("5", "已完成"), Order6("6", "已取消"), Order7("7", "已关闭");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    GoodOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        for (GoodOrderStatusEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
