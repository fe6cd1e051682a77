// Stand-in for China UMS UnifyPay's UnifyPayPlugin (vendor AAR, not on Maven Central). A payment is
// finished in the WeChat or Alipay app against China UMS's servers; none of them is here, so a
// request ends as cancelled: nothing is charged and the outcome is only logged (the app registers no
// result listener).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
    private static final String TAG = "UnifyPayPlugin";
    private static UnifyPayPlugin instance;

    private final WXPayResultListener wxListener = (context, resp) ->
            Log.i(TAG, "WeChat pay response errCode=" + (resp == null ? "null" : resp.errCode));

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i(TAG, "channel " + request.payChannel + ": no payment app here, payment cancelled");
    }

    public WXPayResultListener getWxListener() {
        return wxListener;
    }
}
