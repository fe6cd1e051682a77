package com.elsavel.Weddingg.enumUtil;

/**
 * The user's sex as stored on the server (sex): "1" man, "2" woman.
 */
public enum SexEnum {

    Man("1", "男"), Women("2", "女");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    SexEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getSexByCode(String code) {
        // Any code other than "1" or "2" gives null, and callers must handle that before showing
        // it.
        for (SexEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
