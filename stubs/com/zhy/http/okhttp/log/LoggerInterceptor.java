// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: an OkHttp
// interceptor that logs each request and, when showResponse is set, each answer.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder text = new StringBuilder()
                .append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        // Every request body, file parts included, is read into memory and logged as UTF-8; the
        // library's interceptor logs only text-like bodies and skips the others.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            text.append(buffer.readUtf8());
        }
        Log.d(tag, text.toString());
        Response response = chain.proceed(request);
        if (showResponse) {
            Log.d(tag, response.code() + " " + response.request().url() + "\n"
                    + response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }
}
