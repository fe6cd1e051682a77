// Stand-in for LabelsView (com.github.donkingliang:LabelsView), not published on Maven Central: a
// group of TextView labels laid out left to right that wrap onto new lines. A tap selects the
// label (one at a time; a second tap unselects it) and is reported with its text and index.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out TextView labels in wrapping rows, keeps at most one of them selected (each tap toggles
 * it), and reports each tap to the listener. In the library, taps select nothing until a selection
 * type is set.
 */
public class LabelsView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x4A, 0x7D);

    private final int gap;
    private final int padH;
    private final int padV;
    private List<String> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private OnLabelClickListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes reach only ViewGroup. Here gaps, padding, text size and colors are fixed,
     * while the library reads them from its own attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gap = (int) (8 * density);
        padH = (int) (10 * density);
        padV = (int) (4 * density);
    }

    public void setLabels(List<String> labels) {
        this.labels = labels == null ? new ArrayList<String>() : labels;
        selected.clear();
        removeAllViews();
        for (int i = 0; i < this.labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(this.labels.get(i));
            label.setTextSize(13);
            label.setPadding(padH, padV, padH, padV);
            paint(label, false);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !selected.contains(position);
                    for (Integer index : selected) paint((TextView) getChildAt(index), false);
                    selected.clear();
                    if (select) selected.add(position);
                    paint(label, select);
                    if (listener != null) listener.onLabelClick(label, LabelsView.this.labels.get(position), position);
                }
            });
            addView(label);
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    /** Indexes of the selected labels. */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selected);
    }

    private void paint(TextView label, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padV * 2);
        background.setStroke(1, selected ? COLOR_SELECTED : Color.LTGRAY);
        background.setColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
        label.setBackground(background);
        label.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        label.setSelected(selected);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            usedWidth = Math.max(usedWidth, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = getPaddingLeft() + getPaddingRight() + usedWidth;
        int height = getPaddingTop() + getPaddingBottom() + y + lineHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
