/*
 * Holds eleven selection flags as public static booleans that everything in the process shares,
 * each with a getter and a setter that only read or write it. Every flag starts true and nothing
 * here saves it, so each flag is true again whenever the class loads in a new process. Because the
 * fields are public, callers can also change them without going through the setters.
 */
package com.elsavel.Weddingg.utils;

public class XuanZhongUtil {
    /**
     * Setting a flag to false lasts only until the process ends, and every screen that reads it
     * sees that same value.
     */
    public static boolean btn_te1 = true;
    public static boolean btn_te2 = true;
    public static boolean btn_te3 = true;
    public static boolean btn_te4 = true;
    public static boolean btn_te5 = true;
    public static boolean btn_te6 = true;
    public static boolean btn_te7 = true;
    public static boolean btn_te8= true;
    public static boolean btn_te9 = true;
    public static boolean btn_te10 = true;
    public static boolean btn_te11 = true;

    /**
     * Accessors use is/set names, so btn_te1 pairs with isBtn_te1 and setBtn_te1, and likewise
     * through btn_te11.
     */
    public static boolean isBtn_te1() {
        return btn_te1;
    }

    public static void setBtn_te1(boolean btn_te1) {
        XuanZhongUtil.btn_te1 = btn_te1;
    }

    public static boolean isBtn_te2() {
        return btn_te2;
    }

    public static void setBtn_te2(boolean btn_te2) {
        XuanZhongUtil.btn_te2 = btn_te2;
    }

    public static boolean isBtn_te3() {
        return btn_te3;
    }

    public static void setBtn_te3(boolean btn_te3) {
        XuanZhongUtil.btn_te3 = btn_te3;
    }

    public static boolean isBtn_te4() {
        return btn_te4;
    }

    public static void setBtn_te4(boolean btn_te4) {
        XuanZhongUtil.btn_te4 = btn_te4;
    }

    public static boolean isBtn_te5() {
        return btn_te5;
    }

    public static void setBtn_te5(boolean btn_te5) {
        XuanZhongUtil.btn_te5 = btn_te5;
    }

    public static boolean isBtn_te6() {
        return btn_te6;
    }

    public static void setBtn_te6(boolean btn_te6) {
        XuanZhongUtil.btn_te6 = btn_te6;
    }

    public static boolean isBtn_te7() {
        return btn_te7;
    }

    public static void setBtn_te7(boolean btn_te7) {
        XuanZhongUtil.btn_te7 = btn_te7;
    }

    public static boolean isBtn_te8() {
        return btn_te8;
    }

    public static void setBtn_te8(boolean btn_te8) {
        XuanZhongUtil.btn_te8 = btn_te8;
    }

    public static boolean isBtn_te9() {
        return btn_te9;
    }

    public static void setBtn_te9(boolean btn_te9) {
        XuanZhongUtil.btn_te9 = btn_te9;
    }

    public static boolean isBtn_te10() {
        return btn_te10;
    }

    public static void setBtn_te10(boolean btn_te10) {
        XuanZhongUtil.btn_te10 = btn_te10;
    }

    public static boolean isBtn_te11() {
        return btn_te11;
    }

    public static void setBtn_te11(boolean btn_te11) {
        XuanZhongUtil.btn_te11 = btn_te11;
    }
}
