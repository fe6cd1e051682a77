// Stand-in for the Alipay SDK's PayTask. The real SDK (com.alipay.sdk:alipaysdk-android) pays
// through the Alipay app or Alipay's web cashier; neither is reachable here, so payV2 returns what
// the real SDK returns when the user leaves the cashier: resultStatus "6001" (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
