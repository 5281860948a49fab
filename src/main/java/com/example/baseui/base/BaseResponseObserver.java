/*
 * Adapts an RxJava response stream to two callbacks. onNext sorts each reply by status into
 * onSuccess or onFailure. Any exception raised there, like an upstream error, ends as onFailure
 * with code 600. The Disposable kept from onSubscribe lets cancleRequest, dispose and both
 * terminal events cut the request.
 */
package com.example.baseui.base;

import android.util.Log;

import com.example.baseui.util.util.RxExceptionUtil;
import com.example.dypreferred.util.IntentActivityKt;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Like BaseObserver, but onSuccess receives the whole response rather than its data.
 */
public abstract class BaseResponseObserver<T> implements Observer<BaseResponse<T>>, Disposable {
    private static final String TAG = "BaseResponseObserver";
    private Disposable disposable;

    public abstract void onSuccess(BaseResponse<T> result);

    public abstract void onFailure(int code, String errorMsg);

    @Override
    public void onNext(BaseResponse<T> response) {
        try {
            if (response.getStatus() == 200) {
                onSuccess(response);
            } else if (response.getStatus() == 401 || "非法访问".equals(response.getMsg())) {
                AppContext.setAccessToken("");
                IntentActivityKt.intentActivityClear("/login/login");
                onFailure(response.getStatus(), "登录已过期，请重新登录");
            } else {
                onFailure(response.getStatus(), response.getMsg() == null ? "未知错误" : response.getMsg());
            }
        } catch (Exception e) {
            // An exception thrown inside onSuccess or onFailure lands here, so a subclass can
            // receive onFailure after a partly run onSuccess.
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "===" + e.getMessage());
        onFailure(600, RxExceptionUtil.exceptionHandler(e));
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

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
        // Reports disposed before onSubscribe has run, because no Disposable is held yet.
        return disposable == null || disposable.isDisposed();
    }
}
