// Stand-in for the WeChat result hook of China UMS UnifyPay (vendor AAR, not on Maven Central): the
// app's WXEntryActivity hands WeChat's pay response to it.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXPayResultListener {
    void onResponse(Context context, BaseResp resp);
}
