/*
 * Builds three square drawee views once, in the constructor, each with weight 1 and a 4 dp left
 * margin on the second and third, so they split the width evenly. setImagesData then fills the
 * slots from a URL list in order.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Up to three pictures side by side in equal squares (an article's picture row). Slots without a
 * picture stay empty but keep their place.
 */
public class ThreeImageView extends LinearLayout {

    private static final int COUNT = 3;
    private final SimpleDraweeView[] images = new SimpleDraweeView[COUNT];

    public ThreeImageView(Context context) {
        this(context, null);
    }

    public ThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            // An aspect ratio of 1 makes each view's height follow its weighted width, which gives
            // squares.
            image.setAspectRatio(1f);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            if (i > 0) params.leftMargin = gap;
            addView(image, params);
            images[i] = image;
        }
    }

    public void setImagesData(List<String> urls) {
        for (int i = 0; i < COUNT; i++) {
            // A null list, a short list, or a null or empty entry clears that slot; entries after
            // the third are ignored.
            String url = urls != null && i < urls.size() ? urls.get(i) : null;
            if (url == null || url.isEmpty()) {
                // The picture is cleared before hiding so a reused slot does not keep an old
                // picture, and INVISIBLE rather than GONE keeps the slot's width, so the other
                // pictures keep their size.
                images[i].setImageURI((String) null);
                images[i].setVisibility(View.INVISIBLE);
            } else {
                images[i].setVisibility(View.VISIBLE);
                images[i].setImageURI(url);
            }
        }
    }
}
