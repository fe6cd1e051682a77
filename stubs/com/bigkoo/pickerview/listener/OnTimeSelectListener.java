// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served on Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen date and the view passed to show(View), or null. */
    void onTimeSelect(Date date, View v);
}
