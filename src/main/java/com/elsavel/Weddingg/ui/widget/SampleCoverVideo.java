package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player with a cover picture: loadCoverImage shows a frame of the video (or the given
 * picture) until playback starts.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url a video (its first second's frame is shown) or a picture
     * @param res shown while loading and when nothing could be loaded
     */
    public void loadCoverImage(String url, @DrawableRes int res) {
        // The cover view is made once and reused on later calls.
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(coverImage);
        }
        // The application context keeps the load independent of the activity's lifecycle.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(res).placeholder(res))
                .load(url)
                .into(coverImage);
    }

    /** Sets what to play (started later from the play button). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Lazy setup with no cache path and no headers; nothing plays yet.
        return setUpLazy(url, cacheWithPlay, null, null, title);
    }
}
