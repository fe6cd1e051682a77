/*
 * Image view that clips its drawing to a rounded rectangle. onLayout caches the measured size, and
 * onDraw uses it to build the clip path before the image is drawn.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * These stay 0 until the first layout, so any draw before then skips the clip.
     */
    float width, height;


    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // clipPath needs software rendering on older devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // clip to a rounded rectangle with a 12px corner radius
        if (width >= 12 && height > 12) {
            // Each corner is a quadratic curve whose control point is the true corner. For a 100
            // by 50 view the straight edges run from 12 to 88 across and from 12 to 38 down.
            Path path = new Path();
            int r = 12;
            float mX = 0;
            float mY = 0;
            path.moveTo(mX + r, mY);
            path.lineTo(mX + width - r, mY);
            path.quadTo(mX + width, mY, mX + width, mY + r);
            path.lineTo(mX + width, mY + height - r);
            path.quadTo(mX + width, mY + height, mX + width - r, mY + height);
            path.lineTo(mX + r, mY + height);
            path.quadTo(mX, mY + height, mX, mY + height - r);
            path.lineTo(mX, mY + r);
            path.quadTo(mX, mY, mX + r, mY);
            canvas.clipPath(path);
        }
        // Called after clipPath so the image drawing is limited to the rounded shape. When the
        // size check fails, the image is drawn unclipped.
        super.onDraw(canvas);
    }

}
