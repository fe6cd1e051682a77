// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.utils;

/**
 * The reception-gift custom message payload, as Gson reads it: {"type":6|1007,"ext":{...}}.
 */
public class MessageGiftBase {
    private Ext ext;

    public Ext getExt() {
        return ext;
    }

    public static class Ext {
        private String arrivalGift;
        private String consultingStar;
        private String cdUserName;
        private String cdUserTel;

        public String getArrivalGift() {
            return arrivalGift;
        }

        public String getConsultingStar() {
            return consultingStar;
        }

        public String getCdUserName() {
            return cdUserName;
        }

        public String getCdUserTel() {
            return cdUserTel;
        }
    }
}
