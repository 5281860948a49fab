/*
 * Maps a request failure to a Chinese user message by its type, checked in order: no host or no
 * connection, timeout, HTTP error (a 404 shows its code), and JSON parsing. Any other error shows
 * its own message, or a fixed unknown-error text when it has none.
 */
package com.example.baseui.util.util;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class RxExceptionUtil {
    /**
     * Turns a transport or parse error into the text shown to the user.
     */
    public static String exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return e.getMessage() == null ? "未知错误" : e.getMessage();
    }
}
