package com.example.baseui.util.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.baseui.base.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    /**
     * The request runs on the IO scheduler and its result comes back on the main thread.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> observableIO2Main(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN);
    }
}
