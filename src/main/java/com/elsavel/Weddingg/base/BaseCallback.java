/*
 * An OkHttp string callback that parses each reply as a RequestResult envelope and passes it to up
 * to two listeners. OnResult gets one call per answer, including network errors, with the untyped
 * "data". Response gets onSuccess with the raw JSON when the code is 10000, and onFailed for other
 * codes and for network errors. Code 10005 opens the login rule and shows a toast instead.
 */
package com.elsavel.Weddingg.base;

import android.content.Context;

import com.elsavel.Weddingg.bean.RequestResult;
import com.elsavel.Weddingg.ui.utils.GetIntentUtil;
import com.elsavel.Weddingg.ui.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class BaseCallback extends StringCallback {

    private Response mResponse = null;
    private OnResult mOnResult = null;
    private Context context = null;

    public BaseCallback(Context context) {
        this.context = context;
    }

    public interface Response {
        void onSuccess(String response) throws WriterException, JSONException;
        void onFailed(RequestResult response);
    }

    /** The other listener form: one call for every answer, with the envelope's data untyped. */
    public interface OnResult {
        void onResult(Result response, Object tag);
    }

    public static class Result {
        private final boolean success;
        private final String message;
        private final Object model;

        Result(boolean success, String message, Object model) {
            this.success = success;
            this.message = message;
            this.model = model;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        /** The envelope's "data" as Gson parsed it, without a type. */
        public Object getModel() {
            return model;
        }
    }

    public void setResponse(OnResult onResult) {
        this.mOnResult = onResult;
    }

    public Response getResponse() {
        return mResponse;
    }

    public void setResponse(Response response) {
        this.mResponse = response;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        WaitDialog.dismiss();
        if (mOnResult != null) mOnResult.onResult(new Result(false, e.getMessage(), null), id);
        // Response never sees the exception itself, only a made-up envelope with code 0 and a
        // fixed message.
        if (mResponse != null) mResponse.onFailed(new RequestResult(false, 0, "请求失败"));
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            RequestResult mResponseResult =
                new Gson().fromJson(response, RequestResult.class);
            if (mOnResult != null) {
                // The reply is parsed a second time as a plain Map, so "data" keeps whatever shape
                // the JSON gives it. A JSON object becomes a Map and a JSON array becomes a List.
                Object data = new Gson().fromJson(response, java.util.Map.class).get("data");
                mOnResult.onResult(new Result(mResponseResult.getCode() == 10000,
                        mResponseResult.getMessage(), data), id);
            }
            if (mResponseResult.getCode() == 10000) {
                if (mResponse != null) mResponse.onSuccess(response);
            } else if (mResponseResult.getCode() == 10005) {
                GetIntentUtil.INSTANCE.skipRule("4", context, "", "", "1");
                ToastUtil.blackToast("请登录");
            } else {
                if (mResponse != null) mResponse.onFailed(mResponseResult);
            }
        } catch (Exception e) {
            WaitDialog.dismiss();
        }
    }


}
