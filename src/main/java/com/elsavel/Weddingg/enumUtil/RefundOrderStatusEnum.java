/*
 * Maps the refund status codes "1" to "4" to their display text through getOrderDescByCode.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * States of a refund (refundStatus).
 */
public enum RefundOrderStatusEnum {

    Order1("1", "退款申请中"), Order2("2", "退款中"), Order3("3", "已退款"), Order4("4", "已拒绝");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    RefundOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        for (RefundOrderStatusEnum e : values()) {
            // The first constant whose code equals the argument wins; because the codes are unique
            // that is the only match, and "5" returns null.
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
