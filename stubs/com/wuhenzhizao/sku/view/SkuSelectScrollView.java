// Stand-in for the SKU selector (com.wuhenzhizao:sku), not published on Maven Central: for each
// attribute name of the variants, a title and a wrapping row of value buttons. One value per
// attribute can be ticked; values that no in-stock variant combines with the other ticks are
// disabled. When every attribute is ticked, the matching variant is reported.
package com.wuhenzhizao.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SkuSelectScrollView extends ScrollView {
    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x4A, 0x7D);

    private final LinearLayout content;
    private final float density;
    private List<Sku> skuList = new ArrayList<>();
    /** Attribute name to its values, in first-seen order. */
    private final Map<String, List<String>> groups = new LinkedHashMap<>();
    /** Attribute name to the ticked value, null while none. */
    private final Map<String, String> selected = new LinkedHashMap<>();
    private final Map<String, List<TextView>> buttons = new LinkedHashMap<>();
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList == null ? new ArrayList<Sku>() : skuList;
        groups.clear();
        selected.clear();
        for (Sku sku : this.skuList) {
            if (sku.getAttributes() == null) continue;
            for (SkuAttribute attribute : sku.getAttributes()) {
                List<String> values = groups.get(attribute.getKey());
                if (values == null) groups.put(attribute.getKey(), values = new ArrayList<>());
                if (!values.contains(attribute.getValue())) values.add(attribute.getValue());
            }
        }
        for (String key : groups.keySet()) selected.put(key, null);
        build();
        refresh();
    }

    /** Ticks the values of this variant, without telling the listener. */
    public void setSelectedSku(Sku sku) {
        for (String key : selected.keySet()) selected.put(key, null);
        if (sku != null && sku.getAttributes() != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (selected.containsKey(attribute.getKey())) selected.put(attribute.getKey(), attribute.getValue());
            }
        }
        refresh();
    }

    private void build() {
        content.removeAllViews();
        buttons.clear();
        int pad = (int) (8 * density);
        for (final Map.Entry<String, List<String>> group : groups.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(group.getKey());
            title.setTextColor(Color.DKGRAY);
            title.setPadding(0, pad, 0, pad);
            content.addView(title);
            FlowLayout row = new FlowLayout(getContext(), pad);
            List<TextView> rowButtons = new ArrayList<>();
            for (final String value : group.getValue()) {
                TextView button = new TextView(getContext());
                button.setText(value);
                button.setPadding(2 * pad, pad, 2 * pad, pad);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClicked(group.getKey(), value);
                    }
                });
                row.addView(button);
                rowButtons.add(button);
            }
            buttons.put(group.getKey(), rowButtons);
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onValueClicked(String key, String value) {
        SkuAttribute attribute = new SkuAttribute(key, value);
        if (value.equals(selected.get(key))) {
            selected.put(key, null);
            refresh();
            if (listener != null) listener.onUnselected(attribute);
            return;
        }
        selected.put(key, value);
        refresh();
        if (listener == null) return;
        // Here onSelect is called for every tick, including the one that completes a variant, and
        // onSkuSelected then follows it. The library instead calls onSkuSelected alone once every
        // attribute is ticked, and calls onSelect only while some attribute is still open.
        listener.onSelect(attribute);
        Sku sku = matchingSku();
        if (sku != null) listener.onSkuSelected(sku);
    }

    /** The variant whose attributes are exactly the ticked values, once every attribute is ticked. */
    private Sku matchingSku() {
        if (selected.containsValue(null)) return null;
        for (Sku sku : skuList) {
            if (matches(sku, null)) return sku;
        }
        return null;
    }

    /** Whether the variant agrees with every ticked value, the attribute skipKey left out. */
    private boolean matches(Sku sku, String skipKey) {
        for (Map.Entry<String, String> tick : selected.entrySet()) {
            if (tick.getValue() == null || tick.getKey().equals(skipKey)) continue;
            if (!tick.getValue().equals(valueOf(sku, tick.getKey()))) return false;
        }
        return true;
    }

    private static String valueOf(Sku sku, String key) {
        if (sku.getAttributes() == null) return null;
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (key.equals(attribute.getKey())) return attribute.getValue();
        }
        return null;
    }

    private void refresh() {
        for (Map.Entry<String, List<TextView>> group : buttons.entrySet()) {
            String key = group.getKey();
            for (TextView button : group.getValue()) {
                String value = button.getText().toString();
                boolean ticked = value.equals(selected.get(key));
                boolean possible = false;
                for (Sku sku : skuList) {
                    if (sku.getStockQuantity() > 0 && value.equals(valueOf(sku, key)) && matches(sku, key)) {
                        possible = true;
                        break;
                    }
                }
                button.setEnabled(ticked || possible);
                button.setSelected(ticked);
                button.setTextColor(ticked ? Color.WHITE : (ticked || possible) ? Color.BLACK : Color.LTGRAY);
                button.setBackgroundColor(ticked ? COLOR_SELECTED : Color.rgb(0xF5, 0xF5, 0xF5));
            }
        }
    }

    /** Lays its children out left to right, starting a new line when one does not fit. */
    private static class FlowLayout extends ViewGroup {
        private final int gap;

        FlowLayout(Context context, int gap) {
            super(context);
            this.gap = gap;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
            int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                        maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                    x = 0;
                    y += lineHeight + gap;
                    lineHeight = 0;
                }
                x += child.getMeasuredWidth() + gap;
                usedWidth = Math.max(usedWidth, x - gap);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            int width = maxWidth == Integer.MAX_VALUE ? usedWidth : maxWidth;
            setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int maxWidth = r - l;
            int x = 0, y = 0, lineHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                    x = 0;
                    y += lineHeight + gap;
                    lineHeight = 0;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + gap;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
    }
}
