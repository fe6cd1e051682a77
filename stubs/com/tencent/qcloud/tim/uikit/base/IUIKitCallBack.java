// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
