/*
 * Holds the refund kinds with their codes and labels; a single kind, code "1", is defined, and
 * there is no lookup by code.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * Refund kinds (refundTypeId).
 */
public enum RefundTypeEnum {

    Order1("1", "仅退款");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    RefundTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
