// Stand-in for AMap Location's AMapLocationClient (com.amap.api:location). The real client locates
// through AMap's network location service (API key, native code), which is not reachable here. A fix
// can be given with the system property amap.location="lat,lng,city" (e.g.
// -Damap.location=30.66,104.06,成都市); without it every request reports error code 4 (no connection
// to the location service), as the real client does offline. Results arrive on the main thread, once
// for a one-shot option, otherwise every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_CODE_FAILURE_CONNECTION = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(this::deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) return;
        boolean once = option.isOnceLocation() || option.isOnceLocationLatest();
        if (once) started = false;
        if (listener != null) listener.onLocationChanged(locate());
        if (!once && started) handler.postDelayed(this::deliver, Math.max(1000, option.getInterval()));
    }

    private static AMapLocation locate() {
        String given = System.getProperty("amap.location");
        if (given != null) {
            String[] parts = given.split(",", 3);
            try {
                return new AMapLocation(0, "success", Double.parseDouble(parts[0].trim()),
                        Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : "");
            } catch (RuntimeException ignored) {
                // a malformed property counts as no fix
            }
        }
        return new AMapLocation(ERROR_CODE_FAILURE_CONNECTION,
                "no location service reachable", 0, 0, "");
    }
}
