package com.elsavel.Weddingg.multidex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Process and multidex checks made while the application attaches. A VM from ART on (java.vm.version
 * 2.1 and above) loads the secondary dex files itself, so loading them by hand is only needed on
 * older Dalvik VMs.
 */
public class MultidexUtils {

    private static final String TAG = "MultidexUtils";

    /**
     * True when this is the app's main process (its name is the package name). A process whose
     * name cannot be found counts as the main one.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        return processName == null || processName.equals(context.getPackageName());
    }

    private static String getProcessName(Context context) {
        // Application.getProcessName exists from API 28. Older versions must search the running
        // processes by pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        // This may return null. The list includes at least the app's own processes, which is
        // enough to find this pid.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return null;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }

    /**
     * True when the VM loads multidex itself: java.vm.version 2.1 or higher.
     */
    public static boolean isVMMultidexCapable() {
        String version = System.getProperty("java.vm.version");
        // Without the property, the VM counts as not capable, so the manual path is chosen.
        if (version == null) return false;
        // Only the first "digits.digits" pair is read. Example: "2.1.0" gives major 2 and minor 1,
        // so true; "1.6.0" gives false.
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version);
        if (!matcher.find()) return false;
        try {
            int major = Integer.parseInt(matcher.group(1));
            int minor = Integer.parseInt(matcher.group(2));
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            // A run of digits can exceed int (for example a ten-digit major), so parsing can still
            // fail after the pattern matched.
            return false;
        }
    }

    /**
     * Loads the secondary dex files on a VM that cannot. The app ships as one dex, so there is
     * nothing to install; this only records that the VM asked for it.
     */
    public static void loadMultiDex(Context context) {
        Log.i(TAG, "loadMultiDex: VM " + System.getProperty("java.vm.version")
                + " is not multidex capable; no secondary dex to install for " + context.getPackageName());
    }

    /**
     * Called instead of loadMultiDex when the dex files are already loaded (a capable VM or
     * another process), before the first activity is created. Nothing has to wait then.
     */
    public static void preNewActivity() {
        Log.d(TAG, "preNewActivity: dex files already loaded");
    }
}
