package com.elsavel.Weddingg.enumUtil;

/**
 * States of a published bid (biddingStatus).
 */
public enum BidStatusEnum {

    Type0("0", "待支付"), Type1("1", "审核中"), Type2("2", "审核未通过"), Type3("3", "竞标中"), Type4("4", "待选标"), Type5("5", "已选标"), Type6("6", "取消中"), Type7("7", "已取消");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    BidStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
