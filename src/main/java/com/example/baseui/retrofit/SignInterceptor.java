/*
 * Signs each outgoing request. The query parameters are copied into a map sorted by
 * MapKeyComparator and joined into one text. That text is hashed with MD5, and the hex digest is
 * appended as one more query parameter before the chain continues.
 */
package com.example.baseui.retrofit;

import com.example.baseui.retrofit.interceptor.MapKeyComparator;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds a "sign" query parameter: the MD5 of the query parameters joined as k=v&amp; in key order.
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        // Each name is read once with queryParameter, which gives its first value. So for a
        // repeated name like a=1&a=2, only a=1 enters the signed text.
        Map<String, String> params = new TreeMap<>(new MapKeyComparator());
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each pair ends with '&', so the text keeps a trailing ampersand: "a=1&b=2&" for two
            // parameters. A parameter with no value appends "null".
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        // The sign is added after hashing, so it is never part of its own input.
        HttpUrl signed = url.newBuilder().addQueryParameter("sign", md5(text.toString())).build();
        return chain.proceed(chain.request().newBuilder().url(signed).build());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The digest is read as a positive BigInteger, and %032x restores the leading zeros it
            // would drop, giving 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required JDK algorithm, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
