package com.elsavel.Weddingg.enumUtil;

/**
 * States of a combo order (uodStatus of order types 1 and 4). Order1/Order2 wait for payment,
 * Order4 waits for the balance, Order6/Order7 wait for the service to be confirmed, Order8 waits
 * for a review, Order10 is cancelled and Order11 closed unpaid.
 */
public enum ComboOrderStatusEnum {

    Order1("1", "待付定金"), Order2("2", "待付款"), Order3("3", "已付定金"), Order4("4", "待付尾款"),
    Order5("5", "已付款"), Order6("6", "待服务"), Order7("7", "服务中"), Order8("8", "待评价"),
    Order9("9", "已完成"), Order10("10", "已取消"), Order11("11", "已关闭");

    /** Order type of wedding-car orders, which pay an intention money instead of a deposit. */
    private static final String CAR_ORDER_TYPE = "4";

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    ComboOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        // The whole code is compared, so "10" and "1" never match each other.
        for (ComboOrderStatusEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }

    /**
     * Same as getOrderDescByCode(code), with "定金" read as "意向金" for wedding-car orders.
     */
    public static String getOrderDescByCode(String code, String orderType) {
        String desc = getOrderDescByCode(code);
        // The null check keeps an unknown code as null instead of failing on replace.
        if (desc != null && CAR_ORDER_TYPE.equals(orderType)) {
            // Example: Order3 "已付定金" becomes "已付意向金" for order type "4". Texts without 定金 stay
            // unchanged.
            return desc.replace("定金", "意向金");
        }
        return desc;
    }
}
