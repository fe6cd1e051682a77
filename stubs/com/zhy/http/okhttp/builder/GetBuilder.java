// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: a GET request.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest() {
        return requestBuilder().get().build();
    }
}
