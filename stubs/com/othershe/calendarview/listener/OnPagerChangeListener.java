// Stand-in for CalendarView (com.othershe:calendarview), not served on Maven Central.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** The month now shown, as {year, month (1-12), 1}. */
    void onPagerChanged(int[] date);
}
