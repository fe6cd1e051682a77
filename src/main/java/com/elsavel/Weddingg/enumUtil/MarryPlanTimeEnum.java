package com.elsavel.Weddingg.enumUtil;

/**
 * Time slots of the wedding plan (plansTime), in the order of the plan groups.
 */
public enum MarryPlanTimeEnum {

    /**
     * Type0 "0" holds the user's own tasks, not a time slot. Codes 1 to 11 run from the earliest
     * slot to the month after the wedding.
     */
    Type0("0", "我的任务"), Type1("1", "婚前9-12个月"), Type2("2", "婚前6-8个月"), Type3("3", "婚前3-5个月"), Type4("4", "婚前1个月"), Type5("5", "婚前2周"), Type6("6", "婚前1周"), Type7("7", "婚前1天"), Type8("8", "婚礼当天"), Type9("9", "婚后1天"), Type10("10", "婚后2天"), Type11("11", "婚后1个月");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    MarryPlanTimeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown or null code returns null.
     */
    public static String getOrderDescByCode(String code) {
        for (MarryPlanTimeEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        return null;
    }
}
