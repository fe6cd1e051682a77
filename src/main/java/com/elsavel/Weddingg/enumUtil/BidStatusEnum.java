package com.elsavel.Weddingg.enumUtil;

/**
 * States of a published bid (biddingStatus). Codes start at "1": BidMineDetailActivity takes "0"
 * for a detail not loaded yet.
 */
public enum BidStatusEnum {

    /**
     * Constant names run one below their codes: Type0 is "1" and Type7 is "8". Look states up by
     * code, not by name or ordinal.
     */
    Type0("1", "待支付"), Type1("2", "审核中"), Type2("3", "审核未通过"), Type3("4", "竞标中"), Type4("5", "待选标"), Type5("6", "已选标"), Type6("7", "取消中"), Type7("8", "已取消");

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
