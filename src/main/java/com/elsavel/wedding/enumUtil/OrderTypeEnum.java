/*
 * Pairs order type codes "1" to "3" with display labels. getOrderDescByCode scans the constants
 * and returns null for an unknown code; a null code throws NullPointerException.
 */
package com.elsavel.wedding.enumUtil;

public enum OrderTypeEnum {

    Order1("1", "定金"), Order2("2", "尾款"), Order3("3", "全款");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    OrderTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;

    }

    public static String getOrderDescByCode(String code){

        for (OrderTypeEnum ote:values()){
            if (code.equals(ote.code))
                return ote.desc;
        }

        return null;

    }
}
