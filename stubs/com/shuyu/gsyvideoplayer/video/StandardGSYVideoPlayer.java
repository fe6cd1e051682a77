// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer), not served on Maven Central: a
// player view around android.widget.VideoView. It shows the cover (thumb) view and a play button
// until started, a top bar with back button and title, and a full-screen button; a tap on the
// picture pauses or resumes. startWindowFullscreen shows a copy over the whole activity that goes
// on from the same point; leaving it (back or full-screen button) hands the point back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;

/**
 * Playback runs on android.widget.VideoView. This player has no seek bar, time display or loading
 * indicator, unlike the library's player, which draws its own bottom controls and plays through
 * its own player cores.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    /** Tag of the full-screen copy inside the activity's decor view. */
    public static final String FULLSCREEN_TAG = "GSYVideoPlayerFullscreen";

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private View thumbImageView;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private GSYSampleCallBack callBack;
    private boolean started;
    private StandardGSYVideoPlayer fullPlayer;
    private StandardGSYVideoPlayer smallPlayer;
    private Map<String, String> headers;
    private Runnable quitFullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (callBack != null) callBack.onPrepared(url);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showIdle();
                if (callBack != null) callBack.onAutoComplete(url);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showIdle();
                if (callBack != null) callBack.onPlayError(url);
                return true;
            }
        });
        // A tap on the picture pauses or resumes here. In the library, such a tap shows or hides
        // the controls instead.
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) onVideoPause();
                else if (started) onVideoResume();
            }
        });

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        int buttonSize = (int) (56 * density);
        addView(startButton, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (started) onVideoResume();
                else startPlayLogic();
            }
        });

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * density);
        topBar.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(pad, 0, pad, 0);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        LayoutParams fullParams = new LayoutParams((int) (32 * density), (int) (32 * density), Gravity.BOTTOM | Gravity.END);
        fullParams.setMargins(pad, pad, pad, pad);
        addView(fullscreenButton, fullParams);
    }

    /** Sets what to play, without loading it yet; playback starts from the play button. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // cacheWithPlay and cachePath are ignored, so nothing is cached, unlike the library, which
        // can cache a video while it plays.
        this.url = url;
        this.headers = mapHeadData;
        titleTextView.setText(title);
        if (started) release();
        return url != null && !url.isEmpty();
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** The player the user sees: the full-screen copy while there is one, else this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /** Loads the URL and starts playing. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        if (callBack != null) callBack.onStartPrepared(url);
        videoView.setVideoURI(Uri.parse(url), headers);
        started = true;
        thumbContainer.setVisibility(GONE);
        onVideoResume();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) videoView.pause();
        startButton.setVisibility(VISIBLE);
    }

    public void onVideoResume() {
        if (!started) return;
        GSYVideoManager.instance().setCurrentPlayer(this);
        videoView.start();
        startButton.setVisibility(GONE);
    }

    /** Stops playback, frees the media player and shows the cover again. */
    public void release() {
        if (smallPlayer != null) {
            // A full-screen copy is released through the player it was opened from.
            if (smallPlayer.fullPlayer == this) smallPlayer.release();
            else videoView.stopPlayback();
            return;
        }
        if (quitFullscreen != null) quitFullscreen.run();
        videoView.stopPlayback();
        showIdle();
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    private void showIdle() {
        started = false;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }

    /** Whether this player is the full-screen copy of the given one, or the other way round. */
    public boolean isFullscreenCopyOf(StandardGSYVideoPlayer other) {
        return other != null && (smallPlayer == other || fullPlayer == other);
    }

    /**
     * Shows a copy of this player over the whole activity, going on from the current point.
     * hideActionBar and hideStatusBar hide those bars while it shows.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, final boolean hideActionBar, final boolean hideStatusBar) {
        final Activity activity = findActivity(context);
        if (activity == null || fullPlayer != null) return fullPlayer;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final int position = started ? videoView.getCurrentPosition() : 0;
        final boolean wasPlaying = videoView.isPlaying();
        onVideoPause();

        final StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.setTag(FULLSCREEN_TAG);
        full.smallPlayer = this;
        full.callBack = callBack;
        full.playTag = playTag;
        full.playPosition = playPosition;
        full.setUpLazy(url, false, null, headers, titleTextView.getText().toString());
        fullPlayer = full;
        decor.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (hideStatusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (hideActionBar && actionBar != null) actionBar.hide();

        quitFullscreen = new Runnable() {
            @Override
            public void run() {
                boolean fullStarted = full.started;
                int at = fullStarted ? full.videoView.getCurrentPosition() : 0;
                boolean playing = full.videoView.isPlaying();
                full.videoView.stopPlayback();
                decor.removeView(full);
                fullPlayer = null;
                quitFullscreen = null;
                GSYVideoManager.instance().clearCurrentPlayer(full);
                if (hideStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (hideActionBar && actionBar != null) actionBar.show();
                if (callBack != null) callBack.onQuitFullscreen(url);
                if (fullStarted) {
                    if (!started) startPlayLogic();
                    videoView.seekTo(at);
                    if (playing) onVideoResume();
                    else onVideoPause();
                }
            }
        };
        OnClickListener quit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quitFullscreen != null) quitFullscreen.run();
            }
        };
        full.backButton.setOnClickListener(quit);
        full.fullscreenButton.setOnClickListener(quit);
        if (started) {
            full.startPlayLogic();
            full.videoView.seekTo(position);
            if (!wasPlaying) full.onVideoPause();
        }
        if (callBack != null) callBack.onEnterFullscreen(url);
        return full;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
