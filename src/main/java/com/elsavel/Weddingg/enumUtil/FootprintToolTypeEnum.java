/*
 * Pairs each wedding tool with its string code and label. The codes skip 3 and 4, so ordinal()
 * plus one does not give the code.
 */
package com.elsavel.Weddingg.enumUtil;

/**
 * Wedding tools, sent as toolType with a tool-page browse record.
 */
public enum FootprintToolTypeEnum {

    Type1("1", "电子请帖"), Type2("2", "婚礼计划"), Type5("5", "婚礼预算"), Type6("6", "结婚登记"), Type7("7", "婚礼致辞"), Type8("8", "婚礼游戏");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    FootprintToolTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
