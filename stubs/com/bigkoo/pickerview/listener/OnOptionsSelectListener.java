// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served on Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index in each column (0 for unused columns) and the view passed to show(View). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
