/*
 * Receives BaseResponse envelopes from an RxJava stream and gives callers either the unwrapped
 * data through onSuccess or a code and message through onFailure. A 200 with real data succeeds, a
 * response carrying a link is wrapped as a ResultUpLoad, and other statuses become failure
 * messages taken from the data, the server message or a fixed fallback. A 401, or a message equal
 * to "非法访问", clears the stored access token and opens the login route with the stack cleared.
 * Stream errors arrive as code 600 with text from RxExceptionUtil, and the subscription's
 * Disposable is kept so the request can be cancelled through this observer.
 */
package com.example.baseui.base;

import android.util.Log;

import bean.reuslt.ResultUpLoad;

import com.example.baseui.util.util.LogUtils;
import com.example.baseui.util.util.RxExceptionUtil;
import com.example.dypreferred.util.IntentActivityKt;
import com.google.gson.JsonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 数据统一解析基类
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>>, Disposable {
    private static final String TAG = "BaseObserver";
    private Disposable disposable;
    private int code;

    /**
     * 请求成功
     *
     * @param result
     */
    public abstract void onSuccess(T result);  //需要data


    @Override
    public void onNext(BaseResponse<T> response) {
        LogUtils.d("BaseObserverError  BaseObserverTAG" + response.getStatus());
        LogUtils.d("OkHttpClient  BaseObserverTAG-" + response.getMsg());
        code = response.getStatus();
        try {
            if (response.getLink() == null) {
                if (response.getStatus() == 200) {
                    if (response.getData() == null || response.getData() instanceof JsonNull) {
                        onFailure(response.getStatus(), response.getMsg());
                    } else { //T class type
                        LogUtils.d("baseObserverTAG data success" + response.getStatus() + response.getMsg() + response.getData());
                        onSuccess(response.getData());
                    }
                } else if (response.getStatus() == 500) {//后端遇到错误
                    if (response.getMsg() == null || response.getMsg().isEmpty()) {
                        onFailure(response.getStatus(), "未知错误");
                    } else {
                        // For a 500 with a message, a non-empty String payload takes priority over
                        // msg: msg "err" with data "Out of stock" reports "Out of stock", while
                        // non-String or empty data reports "err".
                        if (response.getData() instanceof String) {
                            if (response.getData() != null && !((String) response.getData()).isEmpty()) {
                                onFailure(response.getStatus(), (String) response.getData());
                            } else {
                                onFailure(response.getStatus(), response.getMsg());
                            }
                        } else {
                            onFailure(response.getStatus(), response.getMsg());
                        }
                    }

                } else if (response.getStatus() == 401 || response.getMsg() != null) {
                    if (response.getStatus() == 401 || response.getMsg().equals("非法访问")) {//未登录
                        LogUtils.d("baseObserverTAG" + response.getStatus() + response.getMsg());
                        AppContext.setAccessToken("");   //登录过期
                        IntentActivityKt.intentActivityClear("/login/login");
                        onFailure(response.getStatus(), "登录已过期，请重新登录");

                    } else {
                        onFailure(response.getStatus(), response.getMsg());
                    }
                } else {
                    onFailure(response.getStatus(), "未知错误");
                }

            } else {
                // Because of the unchecked cast, subscribers that receive link responses must
                // declare T as ResultUpLoad.
                onSuccess((T) new ResultUpLoad(response.getLink(), response.getErrno()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
        }
    }


    /**
     * 请求失败（服务器）
     *
     * @param code
     * @param error 描述
     */
    public abstract void onFailure(int code, String error);

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserverError", "===" + e.getMessage());
        try {
            // Stream errors carry the fixed code 600, which keeps them apart from HTTP-style
            // statuses passed in from onNext.
            onFailure(600, RxExceptionUtil.exceptionHandler(e));
            if (disposable.isDisposed() == false) {
                disposable.dispose();
            }
        } catch (Exception e1) {
            Log.e(TAG, String.valueOf(e1.getMessage()), e1);
        }
    }

    @Override
    public void onComplete() {
        if (disposable.isDisposed() == false) {
            disposable.dispose();
        }
        Log.e(TAG, "onComplete");
    }


    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /**
     * Does nothing before onSubscribe or after disposal. dispose delegates here, so both calls
     * cancel the same request.
     */
    public void cancleRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void dispose() {
        cancleRequest();
    }

    @Override
    public boolean isDisposed() {
        if (disposable != null) {
            return disposable.isDisposed();
        }
        return true;
    }
}
