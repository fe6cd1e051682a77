// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served on Maven Central:
// wheels for the parts of a date and time that the type switches on (year, month, day, hour,
// minute, second), starting at now.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Keeps a Calendar in step with up to six NumberPicker wheels, starting at the current time, and
 * passes its date to the listener on submit. Here a null type shows all six wheels, while the
 * library's default type shows only year, month and day.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, View.OnClickListener cancelListener) {
        super(context, null, Color.LTGRAY, Color.BLACK, 0, cancelListener);
        this.listener = listener;
        calendar.set(Calendar.MILLISECOND, 0);
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && !type[i]) continue;
            final int index = i;
            NumberPicker picker = addWheel();
            int value = calendar.get(FIELDS[i]);
            switch (i) {
                case 0:
                    picker.setMinValue(year - 100);
                    picker.setMaxValue(year + 100);
                    break;
                case 1:
                    picker.setMinValue(1);
                    picker.setMaxValue(12);
                    value++;
                    break;
                case 2:
                    picker.setMinValue(1);
                    picker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case 3:
                    picker.setMinValue(0);
                    picker.setMaxValue(23);
                    break;
                default:
                    picker.setMinValue(0);
                    picker.setMaxValue(59);
                    break;
            }
            picker.setValue(value);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return v + UNITS[index];
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    onPartChanged(index, newVal);
                }
            });
            pickers[i] = picker;
        }
    }

    private void onPartChanged(int index, int value) {
        if (index == 1) value--;
        if (index == 0 || index == 1) {
            // Keep the day inside the new month, e.g. 31 becomes 28 in February.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[index], value);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int day = pickers[2] == null ? 1 : Math.min(pickers[2].getValue(), maxDay);
            if (pickers[2] != null) {
                pickers[2].setMaxValue(maxDay);
                pickers[2].setValue(day);
            }
            calendar.set(Calendar.DAY_OF_MONTH, day);
        } else {
            calendar.set(FIELDS[index], value);
        }
    }

    @Override
    void onSubmit() {
        if (listener != null) listener.onTimeSelect(calendar.getTime(), clickView);
    }
}
