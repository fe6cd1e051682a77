/*
 * Maps the spec attribute codes of a wedding-car combo, from head car through colour, to their
 * labels via getDescByCode.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * Spec attributes of a wedding-car combo (specAttribute).
 */
public enum SpecAttributeEnum {

    HeadCar("1", "头车"), FollowCar("2", "跟车"), UserTime("3", "用车时长"), UserMileage("4", "用车里程"), Color("5", "颜色");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    SpecAttributeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getDescByCode(String code) {
        for (SpecAttributeEnum e : values()) {
            // Codes are compared as strings, so an attribute sent as "01" finds nothing and null
            // comes back.
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
