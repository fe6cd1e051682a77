package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawable between the items of a list. The orientation is the divider line's:
 * LinearLayoutManager.HORIZONTAL (0) draws a horizontal line under each row but the last (for a
 * vertical list), VERTICAL (1) a vertical line right of each item but the last (for a horizontal
 * list). Its thickness is the drawable's intrinsic size (1 px when it has none).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    /**
     * @param orientation of the line: LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1)
     */
    public RecyclerViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
    }

    private int size() {
        // Without a drawable, 1 px is still reserved but nothing is drawn.
        if (divider == null) return 1;
        // A horizontal line's thickness is its height, a vertical line's its width.
        int size = orientation == LinearLayoutManager.HORIZONTAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Drawables with no intrinsic size report -1, which becomes 1 px.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last item and views without an adapter position get no space. With 0 items, every
        // position is at least -1, so nothing gets space.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same skip rule as getItemOffsets, so lines are drawn only where space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts below the child's margin. Bottom 200, margin 8 and thickness 2 draw from
                // 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
