// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk:imsdk). The real SDK is served but
// needs Tencent's IM servers, a paid app id and native libraries. This stand-in is a local,
// in-process message service: any user id logs in, messages go to this process's listeners and
// nothing leaves the machine.
package com.tencent.imsdk.v2;

/** A vendor push token and the certificate id it was registered under in the IM console. */
public class V2TIMOfflinePushConfig {
    private final long businessID;
    private final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
