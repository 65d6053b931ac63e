/*
 * An RxJava subscriber that ignores emitted values and completion. On any error it logs the error
 * and shows the app's network error text as a toast, whatever the error was.
 */
package com.quadalio.xiaoyustory.utils;

import android.util.Log;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;

import rx.Subscriber;

/**
 * 错误提示toast
 */

public class ErrorToastSubscriber<T> extends Subscriber<T>{
    private static final String TAG = "SuperSubscriber";

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.i(TAG, "onError: e = " + e);
        ToastUtils.getInstance().show(XiaoYuApp.getApp().getString(R.string.network_error));
    }

    @Override
    public void onNext(T t) {

    }
}
