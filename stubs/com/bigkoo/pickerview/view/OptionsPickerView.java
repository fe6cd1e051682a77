// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served on Maven Central:
// one to three linked wheels; the second and third list depend on the choice in the one before.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows one to three NumberPicker wheels from nested option lists. When an earlier wheel turns,
 * the later wheels are refilled, and submit reports the three indexes. The library draws its own
 * WheelView instead of NumberPicker, and it builds this view from a builder's options instead of
 * this constructor.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    // Wildcard lists, so that a List<String> can fill an OptionsPickerView<Any> from Kotlin.
    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int dividerColor,
                             int textColorCenter, int contentTextSize) {
        super(context, titleText, dividerColor, textColorCenter, contentTextSize, null);
        this.listener = listener;
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options3 == null || wheel2 == null ? null : addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh();
            }
        };
        wheel1.setOnValueChangedListener(relink);
        if (wheel2 != null) wheel2.setOnValueChangedListener(relink);
        refresh();
    }

    public void setSelectOptions(int option1) {
        if (wheel1 == null) return;
        wheel1.setValue(Math.max(0, Math.min(option1, wheel1.getMaxValue())));
        refresh();
    }

    /** Fills each wheel from the choice in the wheel before it. */
    private void refresh() {
        setLabels(wheel1, labels(options1));
        int o1 = wheel1.getValue();
        if (wheel2 != null) {
            setLabels(wheel2, labels(o1 < options2.size() ? options2.get(o1) : null));
            int o2 = wheel2.getValue();
            if (wheel3 != null) {
                List<? extends List<? extends T>> third = o1 < options3.size() ? options3.get(o1) : null;
                setLabels(wheel3, labels(third != null && o2 < third.size() ? third.get(o2) : null));
            }
        }
    }

    private static String[] labels(List<?> items) {
        if (items == null) return new String[0];
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }

    @Override
    void onSubmit() {
        if (listener == null || wheel1 == null) return;
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), clickView);
    }
}
