// Stand-in for the Alipay SDK's AuthTask. The real SDK (com.alipay.sdk:alipaysdk-android) signs in
// through the Alipay app or Alipay's web page; neither is reachable here, so authV2 returns what the
// real SDK returns when the user leaves the sign-in: resultStatus "6001" (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
