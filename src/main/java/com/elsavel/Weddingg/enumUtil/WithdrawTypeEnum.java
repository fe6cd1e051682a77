package com.elsavel.Weddingg.enumUtil;

/**
 * Withdrawal methods (wtype), as chosen on the withdraw screen.
 */
public enum WithdrawTypeEnum {

    WeChat("1", "微信"), AliPay("2", "支付宝");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    WithdrawTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        // Returns the method's text for a wtype, so "2" gives 支付宝. Use getCode() to send the
        // chosen method.
        for (WithdrawTypeEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
