// Stand-in for CalendarView (com.othershe:calendarview), not served on Maven Central.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    /** A day was tapped; view is its cell. */
    void onSingleChoose(View view, DateBean date);
}
