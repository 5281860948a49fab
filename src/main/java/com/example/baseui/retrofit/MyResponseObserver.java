/*
 * Shows a loading dialog on subscribe and closes it when the stream ends, on top of
 * BaseResponseObserver. When there is no network, onSubscribe disposes the subscription
 * immediately and shows no dialog. Otherwise, if showing is enabled and no dialog is held, it
 * creates one on the main thread. onError, onComplete and cancleRequest each call hidDialog, so
 * every ending path dismisses it.
 */
package com.example.baseui.retrofit;

import android.content.Context;

import com.example.baseui.base.BaseResponseObserver;
import com.example.baseui.ex.ActivityExKt;
import com.example.baseui.ex.HandlerExKt;
import com.example.baseui.util.NetUtil;
import com.example.baseui.util.dialog.CustomWaitDialog;
import com.example.baseui.util.util.LogUtils;

import io.reactivex.disposables.Disposable;

public abstract class MyResponseObserver<T> extends BaseResponseObserver<T> {
    private static final String TAG = "MyResponseObserver";

    private Context mContext;

    private CustomWaitDialog dialog;

    private boolean mShowDialog;

    private boolean cancleable=false;

    private String msg="加载中...";

    public MyResponseObserver(Context context){
        // Defaults to a shown, non-cancelable dialog with the default message.
        this(context,true);
    }

    /**
     * cancleable stays false and msg keeps its default; the other constructors keep defaults the
     * same way for omitted values.
     */
    public MyResponseObserver(Context context, Boolean showDialog){
        mContext=context;
        mShowDialog=showDialog;
    }

    public MyResponseObserver(Context context, Boolean showDialog, Boolean cancleable){
        mContext=context;
        mShowDialog=showDialog;
        this.cancleable=cancleable;
    }

    public MyResponseObserver(Context context, Boolean showDialog, Boolean cancleable, String msg){
        mContext=context;
        mShowDialog=showDialog;
        this.cancleable=cancleable;
        this.msg=msg;
    }

    public MyResponseObserver(Context context, Boolean showDialog, String msg){
        mContext=context;
        mShowDialog=showDialog;
        this.msg=msg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        LogUtils.d("isConnectedTAG"+NetUtil.isConnected(mContext));
        // A missing connection cancels the request before a dialog appears.
        if (!NetUtil.isConnected(mContext)) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        } else if (dialog == null) {
            if(mShowDialog){
                // dialog is set only once this runnable runs on the main thread, not synchronously
                // here.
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
            // Does nothing when showing is off; nulling the field allows a new dialog on a later
            // subscribe.
            if (dialog != null && mShowDialog) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            // Any exception from dismiss is logged and swallowed.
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
