package com.elsavel.Weddingg.enumUtil;

/**
 * Follow-up states of a shop appointment (cdFollowUpStatus).
 */
public enum AppointmentStatusEnum {

    /**
     * Only one state is listed; any other cdFollowUpStatus maps to null in getOrderDescByCode.
     */
    WaitService("1", "待服务");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    AppointmentStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        for (AppointmentStatusEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
