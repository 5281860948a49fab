package com.example.baseui.base;

/**
 * The server's reply: {status, msg, data}; an upload answers {link, errno} instead.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;
    private String link;
    private int errno;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getLink() {
        return link;
    }

    public int getErrno() {
        return errno;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
