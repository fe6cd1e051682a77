// Stand-in for Huawei AppGallery Connect core (com.huawei.agconnect:agconnect-core), served only from
// Huawei's repository. The real class reads agconnect-services.json from the app's assets; the app
// ships no such file, so every key is missing and reads as null, as in the real SDK.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
