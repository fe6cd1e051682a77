// Stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview-api), not served on Maven Central: a
// plain TextView that can draw a badge (a bitmap or a short red text) at its top-right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BGABadgeTextView extends AppCompatTextView {
    private final BadgeHelper badge = new BadgeHelper(this);

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDrawableBadge(Bitmap bitmap) {
        badge.showDrawable(bitmap);
    }

    public void showTextBadge(String text) {
        badge.showText(text);
    }

    public void hiddenBadge() {
        badge.hide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.draw(canvas);
    }
}
