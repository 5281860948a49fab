/*
 * Receives BaseResponse envelopes from an RxJava stream and routes each one, by its link and
 * status, to two abstract callbacks: onSuccess with the status code, and onFailure with the code,
 * a message and the response. A 401, or a message equal to "非法访问", clears the stored token through
 * AppContext and opens the login route with the back stack cleared. Stream errors arrive in
 * onError and are reported as code 600 with text from RxExceptionUtil. The Disposable from
 * onSubscribe is kept so the observer itself can be disposed to cancel the request.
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
public abstract class BaseDataResponseObserver<T> implements Observer<BaseResponse<T>>, Disposable {
    private static final String TAG = "BaseObserver";
    /**
     * Set in onSubscribe and null until then, which isDisposed reports as already disposed.
     */
    private Disposable disposable;
    /**
     * 请求成功
     *
     * @param code
     */
    public abstract void onSuccess(int code);

    /**
     * 请求失败（服务器）
     *
     * @param code
     * @param msg 描述
     */
    public abstract void onFailure(int code, String msg, BaseResponse<T> baseResponse);


    @Override
    public void onNext(BaseResponse<T> response) {
        LogUtils.d("BaseObserverError  BaseObserverTAG" + response.getStatus());
        LogUtils.d("OkHttpClient  BaseObserverTAG-" + response.getMsg());

        LogUtils.d("OkHttpClient  BaseObserverTAG-data -" + response.getData());
        try {
            // A non-null link takes precedence over the status code and is handled in the last
            // branch.
            if (response.getLink() == null) {
                    if (response.getStatus() == 200) {
                        // A 200 with null data or a JSON null still goes to onFailure, carrying
                        // the server message.
                        if (response.getData() == null || response.getData() instanceof JsonNull) {
                            LogUtils.d("baseObserverTAG data null" + response.getStatus() + response.getMsg() + response.getData());
                            onFailure(response.getStatus(), response.getMsg(), response);
                        } else { //T class type
                            LogUtils.d("baseObserverTAG data success" + response.getStatus() + response.getMsg() + response.getData());
                            onSuccess(response.getStatus());
                            onFailure(response.getStatus(), response.getMsg(), response);
                        }
                    } else if (response.getStatus() == 500) {//后端遇到错误
                        if (response.getMsg() == null || response.getMsg().isEmpty()) {
                            onFailure(response.getStatus(), "未知错误", response);
                        } else {
                            onFailure(response.getStatus(), response.getMsg(), response);
                        }

                    } else if (response.getStatus() == 401 || response.getMsg() != null) {
                        // getMsg() is non-null here whenever the status is not 401, because the
                        // enclosing condition required it, so a 403 with "非法访问" is handled as a
                        // logout just like a 401.
                        if (response.getStatus() == 401 || response.getMsg().equals("非法访问")) {//未登录
                            LogUtils.d("baseObserverTAG" + response.getStatus() + response.getMsg());

                            AppContext.setAccessToken("");   //登录过期
                            IntentActivityKt.intentActivityClear("/login/login");
                            onFailure(response.getStatus(), "登录已过期，请重新登录", response);
                        } else {
                            onFailure(response.getStatus(), response.getMsg(), response);
                        }
                    } else {
                        onFailure(response.getStatus(), "未知错误", response);
                    }

            } else {
                new ResultUpLoad(response.getLink(), response.getErrno());
                onSuccess(response.getStatus());
                onFailure(response.getStatus(), response.getMsg(), response);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserverError", "===" + e.getMessage());
        try {
            // Stream errors are reported as code 600 with a null response, so onFailure
            // implementations must not assume baseResponse is non-null.
            onFailure(600, RxExceptionUtil.exceptionHandler(e), null);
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
