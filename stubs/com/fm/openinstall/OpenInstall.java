// Stand-in for OpenInstall (install attribution; vendor jar, not on Maven Central). Attribution data
// (channel, invite parameters) comes only from OpenInstall's server, which is unreachable here, so
// the SDK answers as it does when the server has nothing for this install: an AppData with an empty
// channel and empty data, on the main thread. Wake-ups carry no server data either.
package com.fm.openinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static final String TAG = "OpenInstall";
    private static boolean initialized;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void initWithPermission(Activity activity, Configuration configuration, Runnable callback) {
        initialized = true;
        if (callback != null) post(callback);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Returns whether the intent was an OpenInstall wake-up; without the server it never is. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }

    public static void getInstall(AppInstallListener listener) {
        if (listener == null) return;
        post(() -> listener.onInstallFinish(new AppData("", ""), null));
    }

    public static void reportRegister() {
        Log.i(TAG, "reportRegister: no attribution server here, not reported");
    }
}
