package com.elsavel.Weddingg.ui.widget;

import android.graphics.Canvas;

import cn.junhua.android.view.IndicatorView;

/**
 * Draws the selected dot of an IndicatorView larger: 1.5 times while settled, growing back to
 * normal size as the page moves on (positionOffset 0 to 1).
 */
public class ScaleIndicatorTransformer implements IndicatorView.IndicatorTransformer {

    private static final float MAX_SCALE = 1.5f;

    @Override
    public void transformPage(IndicatorView page, Canvas canvas, int position, float positionOffset) {
        // Offset 0 gives 1.5, 0.5 gives 1.25, and 1 gives 1.0.
        float scale = MAX_SCALE - (MAX_SCALE - 1f) * Math.abs(positionOffset);
        // Scales about the canvas's current origin, not the dot's center.
        canvas.scale(scale, scale);
    }
}
