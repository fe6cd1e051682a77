// Stand-in for the Alipay SDK's PayTask. The real SDK (com.alipay.sdk:alipaysdk-android) pays
// through the Alipay app or Alipay's web cashier; neither is reachable here, so payV2 returns what
// the real SDK returns when the user leaves the cashier: resultStatus "6001" (user cancelled).
// Only a test's own call (answerForTest) changes the answer, for the next payment alone.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus that the next payV2 reports (e.g. "9000", paid). */
    public static void answerForTest(String resultStatus) {
        nextStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = nextStatus;
        nextStatus = null;
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
