/*
 * Pairs each home-page entry kind with its string code and label. The enum has no lookup by code;
 * only getCode and getDesc read its values.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * Home-page entry kinds, sent as type with a browse record.
 */
public enum IndexTypeEnum {

    Type1("1", "套餐"), Type2("2", "大banner"), Type3("3", "分类"), Type4("4", "小banner"), Type5("5", "新人专享"), Type6("6", "广告区"), Type7("7", "精选商家"), Type8("8", "工具"), Type9("9", "左右广告区"), Type10("10", "话题");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    IndexTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
