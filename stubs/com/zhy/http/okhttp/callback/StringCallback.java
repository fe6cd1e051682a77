// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: a callback that
// receives the answer body as text.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
