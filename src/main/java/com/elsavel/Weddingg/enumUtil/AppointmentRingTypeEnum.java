/*
 * Maps the string codes of a ring appointment's state to their display text;
 * MineAppointmentRingViewModel sends HasReceive's code when receipt is confirmed.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * States of a ring (gift) appointment.
 */
public enum AppointmentRingTypeEnum {

    WaitReceive("1", "待领取"), HasReceive("2", "已领取"), HasCancel("3", "已取消");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    AppointmentRingTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getDescByCode(String code) {
        for (AppointmentRingTypeEnum e : values()) {
            // Matching is exact: "02" or " 2" finds no state and yields null.
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
