// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer), not served on Maven Central: knows
// the one player that is playing, which list row (play tag and position) it belongs to, and
// whether an activity shows a player full screen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops and releases the player that is playing, if any. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        if (player != null) player.release();
    }

    /** Pauses the player that is playing, if any. */
    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    /** Resumes the paused player, if any. */
    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    /** Whether the activity is showing a player in full screen. */
    public static boolean isFullState(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        return decor.findViewWithTag(StandardGSYVideoPlayer.FULLSCREEN_TAG) != null;
    }

    /** The list position of the playing player, or -1 when none plays. */
    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    /** The list tag of the playing player, or "" when none plays. */
    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    /** Called by a player when it starts: any other player stops. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current;
        current = player;
        if (previous != null && previous != player && !previous.isFullscreenCopyOf(player)) previous.release();
    }

    /** Called by a player when it is released. */
    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current == player) current = null;
    }
}
