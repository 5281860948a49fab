/*
 * OkHttp interceptor that copies each request, sets a token header from AppContext, and passes the
 * copy down the chain.
 */
package com.example.baseui.retrofit;

import com.example.baseui.base.AppContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved login token with every request.
 */
public class OkHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any token header already on the request, so exactly one value is sent.
        Request request = chain.request().newBuilder()
                .header("token", AppContext.getAccessToken())
                .build();
        return chain.proceed(request);
    }
}
