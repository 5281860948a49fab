/*
 * Wraps a data-response observer with a loading dialog that is shown while a request runs and
 * closed when it ends. onSubscribe first checks connectivity: with no network it disposes the
 * subscription at once and shows nothing; otherwise, if no dialog is held and showing is enabled,
 * it posts dialog creation to the main thread. onError, onComplete and cancleRequest all call
 * hidDialog, so the dialog is dismissed on every ending path. Result handling is still left to
 * subclasses through BaseDataResponseObserver.
 */
package com.example.baseui.retrofit;

import android.content.Context;

import com.example.baseui.base.BaseDataResponseObserver;
import com.example.baseui.ex.ActivityExKt;
import com.example.baseui.ex.HandlerExKt;
import com.example.baseui.util.NetUtil;
import com.example.baseui.util.dialog.CustomWaitDialog;
import com.example.baseui.util.util.LogUtils;

import io.reactivex.disposables.Disposable;

/**
 * 带加载弹框的Observer
 */
public abstract class MyResponseDataObserver<T> extends BaseDataResponseObserver<T> {
    private static final String TAG = "MyResponseDataObserver";

    private Context mContext;

    private CustomWaitDialog dialog;

    private boolean mShowDialog;

    private boolean cancleable=false;

    private String msg="加载中...";

    public MyResponseDataObserver(Context context){
        // Defaults to showing the dialog, which is not cancelable and shows the default message.
        this(context,true);
    }

    /**
     * Leaves cancleable at false and msg at the default text; the other constructors likewise keep
     * defaults for any field they do not receive.
     */
    public MyResponseDataObserver(Context context, Boolean showDialog){
        mContext=context;
        mShowDialog=showDialog;
    }

    public MyResponseDataObserver(Context context, Boolean showDialog, Boolean cancleable){
        mContext=context;
        mShowDialog=showDialog;
        this.cancleable=cancleable;
    }

    public MyResponseDataObserver(Context context, Boolean showDialog, Boolean cancleable, String msg){
        mContext=context;
        mShowDialog=showDialog;
        this.cancleable=cancleable;
        this.msg=msg;
    }

    public MyResponseDataObserver(Context context, Boolean showDialog, String msg){
        mContext=context;
        mShowDialog=showDialog;
        this.msg=msg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        LogUtils.d("isConnectedTAG"+NetUtil.isConnected(mContext));
        // With no connection the subscription is cut before any dialog is shown, so no dialog is
        // left open.
        if (!NetUtil.isConnected(mContext)) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        } else if (dialog == null) {
            if(mShowDialog){
                // The dialog field is assigned inside the posted runnable, so it can still be null
                // right after onSubscribe returns.
                HandlerExKt.runOnMainThread(() -> dialog= ActivityExKt.showLoadingDialog(mContext,msg,cancleable));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        hidDialog();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        hidDialog();
        super.onComplete();
    }

    public void hidDialog() {
        try {
            // When showing is disabled nothing is dismissed; clearing the field lets a later
            // onSubscribe show a fresh dialog.
            if (dialog != null && mShowDialog) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            // Failures from dismiss are only logged, so closing the dialog never throws into the
            // stream callbacks.
            LogUtils.d("MyObserver", "hiddenDialog error "+e.getMessage());
        }
    }

    /**
     * 取消请求并关闭加载框
     */
    @Override
    public void cancleRequest() {
        super.cancleRequest();
        hidDialog();
    }
}
