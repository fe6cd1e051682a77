package com.elsavel.Weddingg.enumUtil;

/**
 * Row kinds of a banquet menu list: dishes from the server (single, combo) and the title rows the screens add.
 */
public enum HotelMenuTypeEnum {

    /**
     * Int codes, distinct across all four, so one field can hold either a dish row kind or a title
     * row kind.
     */
    SingleDish(1, "单品"), ComboDish(2, "套餐"), DishTypeTitle(3, "菜品类别标题"), ComboDishTitle(4, "套餐标题");

    private final int code;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    public int getCode() { return code; }

    HotelMenuTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
