// Stand-in for RichText (com.zzhoujay.richtext:richtext), not served on Maven Central: shows HTML
// in a TextView through android.text.Html.fromHtml; <img> pictures are loaded with Glide and put
// in place when they arrive.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class RichText {
    private static final WeakHashMap<Object, List<CustomTarget<Bitmap>>> LOADS = new WeakHashMap<>();

    private final String source;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    private boolean showBorder;
    private int borderColor;
    private float borderSize;
    private float borderRadius;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    /** Cancels the picture loads started for text views of this context (an Activity). */
    public static void clear(Object tag) {
        List<CustomTarget<Bitmap>> targets;
        synchronized (LOADS) {
            targets = LOADS.remove(tag);
        }
        if (targets == null || !(tag instanceof Context)) return;
        Context app = ((Context) tag).getApplicationContext();
        for (CustomTarget<Bitmap> target : targets) Glide.with(app).clear(target);
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public RichText borderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public RichText borderSize(float borderSize) {
        this.borderSize = borderSize;
        return this;
    }

    public RichText borderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        return this;
    }

    public RichText into(final TextView textView) {
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                PictureDrawable drawable = new PictureDrawable();
                if (showBorder) {
                    drawable.border = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                    drawable.border.setStyle(android.graphics.Paint.Style.STROKE);
                    drawable.border.setColor(borderColor);
                    drawable.border.setStrokeWidth(borderSize);
                    drawable.radius = borderRadius;
                }
                load(textView, src, drawable);
                return drawable;
            }
        };
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null));
        return this;
    }

    private void load(final TextView textView, String src, final PictureDrawable drawable) {
        if (src == null || src.isEmpty()) return;
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (available <= 0) available = textView.getResources().getDisplayMetrics().widthPixels;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (scaleType == ImageHolder.ScaleType.fit_xy || width > available) {
                    height = width == 0 ? 0 : (int) ((long) height * available / width);
                    width = available;
                }
                drawable.picture = new BitmapDrawable(textView.getResources(), bitmap);
                drawable.picture.setBounds(0, 0, width, height);
                drawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the view lay the spans out with the new size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                drawable.picture = null;
            }
        };
        // Loads are kept under the text view's context, so clear(tag) cancels them only when it is
        // given that context; the library keys them by the tag passed to bind(), which this stub
        // lacks.
        Object tag = textView.getContext();
        synchronized (LOADS) {
            List<CustomTarget<Bitmap>> list = LOADS.get(tag);
            if (list == null) LOADS.put(tag, list = new ArrayList<>());
            list.add(target);
        }
        // Pictures load through Glide here, while the library downloads and caches them with its
        // own image getter.
        Glide.with(textView).asBitmap().load(src).into(target);
    }

    /** The placeholder the text holds for one picture; it draws the picture once it is loaded. */
    private static class PictureDrawable extends Drawable {
        Drawable picture;
        android.graphics.Paint border;
        float radius;

        @Override
        public void draw(Canvas canvas) {
            if (picture != null) picture.draw(canvas);
            if (picture != null && border != null) {
                android.graphics.Rect b = getBounds();
                canvas.drawRoundRect(b.left, b.top, b.right, b.bottom, radius, radius, border);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
