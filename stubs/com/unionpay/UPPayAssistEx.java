// Stand-in for UnionPay's UPPayAssistEx (vendor jar, not on Maven Central). A payment runs in the
// UnionPay app, which hands its answer back to the calling activity's onActivityResult as the
// "pay_result" extra ("success", "fail" or "cancel"). No UnionPay app or payment server is here, so
// the answer is "cancel" (the user left the payment), delivered on the main thread. A test may set
// another answer with setPayResultForTest.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final String TAG = "UPPayAssistEx";
    private static final int REQUEST_CODE = 10;
    private static volatile String payResult = "cancel";

    /** Not in the real SDK: the answer the next payments report; tests only. */
    public static void setPayResultForTest(String result) {
        payResult = result == null ? "cancel" : result;
    }

    /**
     * spId, sysProvider and mode are ignored here, while the real SDK takes mode "00" for
     * production and "01" for its test environment.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
                               String mode) {
        return answer(context, orderInfo);
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo,
                                 String mode, String seType) {
        return answer(context, orderInfo);
    }

    public static void releaseMemory() {
    }

    private static int answer(Context context, String tn) {
        Log.i(TAG, "pay tn=" + tn + " -> " + payResult);
        if (!(context instanceof Activity)) return -1;
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "could not deliver the pay result", e);
            }
        });
        return 0;
    }
}
