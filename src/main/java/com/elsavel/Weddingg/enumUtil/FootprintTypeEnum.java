package com.elsavel.Weddingg.enumUtil;

/**
 * Kinds of footprint (footType): shop, combo, work, goods.
 */
public enum FootprintTypeEnum {

    Type1("1", "店铺"), Type2("2", "套餐"), Type3("3", "作品"), Type4("4", "商品");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    FootprintTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        // Returns the kind's text, so "3" gives 作品. A code with spaces or leading zeros is
        // unknown.
        for (FootprintTypeEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
