package com.elsavel.Weddingg.enumUtil;

/**
 * States of a hotel banquet order (uodStatus of order type 3).
 */
public enum HotelOrderStatusEnum {

    /**
     * There is no payment step here, and "1" means 待到店 rather than 待付款. Use this enum for order
     * type 3.
     */
    Order1("1", "待到店"), Order2("2", "待评价"), Order3("3", "已完成"), Order4("4", "已取消"), Order5("5", "已关闭");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    HotelOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        for (HotelOrderStatusEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
