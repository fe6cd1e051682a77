// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: what every request
// builder shares (url and headers).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Headers.Builder headers = new Headers.Builder();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        headers.add(name, value);
        return (T) this;
    }

    /** The request, with everything set so far. */
    protected abstract Request buildRequest();

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }

    protected Request.Builder requestBuilder() {
        return new Request.Builder().url(url).headers(headers.build());
    }
}
