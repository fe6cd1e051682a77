// Stand-in for CalendarView (com.othershe:calendarview), not served on Maven Central: one day cell.
package com.othershe.calendarview.bean;

public class DateBean {
    /** {year, month (1-12), day}. */
    private int[] solar;
    /** 0: a day of the month before the one shown, 1: of the shown month, 2: of the month after. */
    private int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
