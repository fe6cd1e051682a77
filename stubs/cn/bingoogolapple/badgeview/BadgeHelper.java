// Part of the stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview-api), not served on Maven
// Central: keeps the badge of one view (a bitmap or a short text) and draws it at its top-right.
package cn.bingoogolapple.badgeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

final class BadgeHelper {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Bitmap bitmap;
    private String text;

    BadgeHelper(View view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void showDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.text = null;
        view.invalidate();
    }

    void showText(String text) {
        this.text = text;
        this.bitmap = null;
        view.invalidate();
    }

    void hide() {
        bitmap = null;
        text = null;
        view.invalidate();
    }

    void draw(Canvas canvas) {
        int width = view.getWidth();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, width - bitmap.getWidth(), 0, null);
        } else if (text != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float height = fm.descent - fm.ascent + 4 * density;
            float badgeWidth = Math.max(height, paint.measureText(text) + 8 * density);
            RectF rect = new RectF(width - badgeWidth, 0, width, height);
            paint.setColor(Color.RED);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
