package com.example.baseui.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP error comes back as a {status, msg} body, so the observers route it like the server's own statuses.
 */
public class SuspendResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        }
        String body = "{\"status\":" + response.code() + ",\"msg\":\"" + response.message().replace("\"", "'") + "\"}";
        response.close();
        return response.newBuilder()
                .code(200)
                .body(ResponseBody.create(body, MediaType.get("application/json")))
                .build();
    }
}
