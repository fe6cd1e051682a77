/*
 * Gives PictureSelector one Glide-backed ImageEngine, shared through createGlideEngine. It keeps
 * no state besides that instance, so each call builds its own Glide request tied to the given
 * context. Full-size loads take the picture as it is, while folder covers and grid thumbnails are
 * cut to fixed sizes and center-cropped.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loader, through Glide: previews, folder covers and grid thumbnails.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards; the second null
     * check inside the lock stops two threads that both saw null from each building one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) instance = new GlideEngine();
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The preview of one picture; a long picture is shown in the same ImageView (the subsampling
     * view stays hidden). The callback hears when loading starts and ends.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Only the ImageView shows the picture here, so the subsampling view is hidden and the
        // ImageView is made visible before the request starts.
        if (longImageView != null) longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The loading indicator is shown before the request, and both listener paths hide it, so
        // it is cleared whether the load succeeds or fails.
        if (callback != null) callback.onShowLoading();
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) callback.onHideLoading();
                // Returning false leaves Glide to finish as usual, so the result still reaches
                // imageView after the callback is told.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) callback.onHideLoading();
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // sizeMultiplier scales the 180x180 override, so Glide decodes about 90x90 pixels as a
        // bitmap and center-crops it into the cover.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are decoded at 200x200 with no multiplier and center-cropped to fill the
        // cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
