// Stand-in for LoopView (com.weigan:loopView), not served on Maven Central: a wheel of text items,
// built on the framework NumberPicker. It wraps around unless setNotLoop() was called, and reports
// each new selection to the listener.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {
    private boolean loop = true;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) listener.onItemSelected(newVal);
            }
        });
        setItemsArray(new String[]{""});
    }

    public void setItems(List<String> items) {
        setItemsArray(items == null ? new String[]{""} : items.toArray(new String[0]));
    }

    private void setItemsArray(String[] items) {
        if (items.length == 0) items = new String[]{""};
        int value = Math.min(getValue(), items.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(value);
        setWrapSelectorWheel(loop);
    }

    public void setCurrentPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        loop = false;
        setWrapSelectorWheel(false);
    }
}
