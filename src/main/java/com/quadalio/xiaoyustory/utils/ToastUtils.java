/*
 * Lazily created singleton that keeps one Toast with a custom layout, built on the application
 * context. Each show only replaces the text of that same toast rather than creating a new one.
 */
package com.quadalio.xiaoyustory.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;

public class ToastUtils {
    private static ToastUtils instance;

    private TextView textView;

    private Toast toast;

    private ToastUtils(Context context) {
        // The layout must contain toast_textView; that view is kept, so each later call only sets
        // text.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        textView = (TextView) view.findViewById(R.id.toast_textView);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils(XiaoYuApp.getApp());
        }
        return instance;
    }

    public void setGravity(int gravity) {
        toast.setGravity(gravity, 0, 0);
    }

    public void show(String str) {
        textView.setText(str);
        toast.show();
    }

    public void showResId(int strId) {
        // Ids of zero or less are ignored and show nothing.
        if (strId > 0) {
            textView.setText(strId);
            toast.show();
        }
    }

    public void cancel() {
        toast.cancel();
    }
}
