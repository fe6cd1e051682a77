// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: a built request,
// sent through the shared OkHttp client with its answer delivered on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Sends the request in the background. A null callback sends it and ignores the answer.
     * A transport failure, a non-2xx answer or a failed parse reaches onError; otherwise the
     * parsed answer reaches onResponse. Both run on the main thread.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(Callback callback) {
        send((Callback<Object>) callback);
    }

    private <T> void send(final Callback<T> callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler delivery = utils.getDelivery();
        final int id = 0;
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback == null) return;
                delivery.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (callback == null) return;
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException(
                                "request failed, response's code is: " + response.code());
                        delivery.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    final T result;
                    try {
                        result = callback.parseNetworkResponse(response, id);
                    } catch (final Exception e) {
                        delivery.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    delivery.post(() -> callback.onResponse(result, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
