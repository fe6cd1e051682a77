// Stand-in for IndicatorView (JunhuaLin/IndicatorView, cn.junhua.android.view), not published on
// Maven Central: a row of count dots with the selected one filled. An IndicatorTransformer, when
// set, may change how the selected dot is drawn (for example scale it).
package cn.junhua.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    /**
     * Changes the drawing of the selected dot. transformPage is called with the canvas's origin
     * at the centre of that dot, before it is drawn; position is its index and positionOffset how
     * far the page has moved on towards the next one (0 when settled).
     */
    public interface IndicatorTransformer {
        void transformPage(IndicatorView page, Canvas canvas, int position, float positionOffset);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int select;
    private IndicatorTransformer transformer;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 6 * density;
        paint.setColor(Color.rgb(0xFF, 0x4A, 0x7D));
        paint.setStrokeWidth(density);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public void setSelect(int select) {
        this.select = select;
        invalidate();
    }

    public void setIndicatorTransformer(IndicatorTransformer transformer) {
        this.transformer = transformer;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + radius + i * (2 * radius + spacing);
            canvas.save();
            canvas.translate(cx, cy);
            if (i == select) {
                if (transformer != null) transformer.transformPage(this, canvas, i, 0f);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(0, 0, radius - paint.getStrokeWidth() / 2, paint);
            canvas.restore();
        }
    }
}
