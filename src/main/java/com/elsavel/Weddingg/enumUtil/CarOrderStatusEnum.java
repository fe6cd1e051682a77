package com.elsavel.Weddingg.enumUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * States of a wedding-car order before it is fully paid; the codes are those of
 * ComboOrderStatusEnum.
 */
public enum CarOrderStatusEnum {

    Order1("1", "待付意向金"), Order2("2", "待付款"), Order3("3", "已付意向金"), Order4("4", "待付尾款");

    private final String code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public String getCode() { return code; }

    CarOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The remark on top of a car order: while the intention money is unpaid (Order1, Order2), the
     * payment deadline orderExpireTime (milliseconds); otherwise the state's text, or that of
     * ComboOrderStatusEnum for the later states.
     */
    public static String getOrderDescByCode(String code, long orderExpireTime) {
        if (Order1.code.equals(code) || Order2.code.equals(code)) {
            // Formatted in the device's default time zone. Locale.CHINA fixes only the digits and
            // separators.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(orderExpireTime));
            return String.format("请在 %s 前完成支付\n超时订单将自动关闭", time);
        }
        for (CarOrderStatusEnum e : values()) {
            if (e.code.equals(code))
                return e.desc;
        }
        // Any other code falls through to the combo texts with order type "4", so 定金 reads as 意向金.
        // Unknown codes still give null.
        return ComboOrderStatusEnum.getOrderDescByCode(code, "4");
    }
}
