// Stand-in for HMS Push's HmsInstanceId (com.huawei.hms:push), served only from Huawei's
// repository. A push token comes from HMS Core (an app on Huawei phones) and Huawei's servers, none
// of which is here: getToken fails as the real SDK does without a usable app id / HMS Core.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** HMS ErrorCode.ARGUMENTS_INVALID. */
    private static final int ARGUMENTS_INVALID = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ARGUMENTS_INVALID,
                "HMS Core is not available here (app id " + appId + ", scope " + scope + ")");
    }
}
