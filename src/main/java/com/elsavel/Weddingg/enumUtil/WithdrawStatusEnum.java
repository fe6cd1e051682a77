/*
 * Maps withdrawal status codes to their display text. Only "1" and "2" are defined, so
 * getOrderDescByCode returns null for a code such as "3", and whoever shows the result must allow
 * for that.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * States of a withdrawal (wstatus).
 */
public enum WithdrawStatusEnum {

    WaitPay("1", "待打款"), WaitUserConfirm("2", "待用户确认");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    WithdrawStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        for (WithdrawStatusEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
