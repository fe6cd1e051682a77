package com.elsavel.Weddingg.enumUtil;

/**
 * Dish categories of a banquet menu (dishesType), in display order.
 */
public enum HotelMenuDishTypeEnum {

    /**
     * Int codes starting at 1; a dishesType outside 1 to 6 has no constant.
     */
    Type1(1, "冷菜"), Type2(2, "热菜"), Type3(3, "汤羹"), Type4(4, "主食"), Type5(5, "点心"), Type6(6, "水果");

    private final int code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public int getCode() { return code; }

    HotelMenuDishTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
