// Stands in for the pay/sign-in SDK's statistics (com.obrilor.sdk.util.StatsReporter): it logs each event and
// sends nothing.
package com.obrilor.sdk.util;

import android.content.Context;
import android.util.Log;

public class StatsReporter {
    private static final String TAG = "StatsReporter";

    public static void reportLoginStart(Context context, String name, int type) {
        Log.i(TAG, "login start: " + name + ", type " + type);
    }

    public static void reportLoginSuccess(Context context, String name, int type) {
        Log.i(TAG, "login success: " + name + ", type " + type);
    }

    public static void reportLoginFailed(Context context, String name, int type, int errorCode) {
        Log.i(TAG, "login failed: " + name + ", type " + type + ", code " + errorCode);
    }

    public static void reportPaySuccess(Context context, String name, int type) {
        Log.i(TAG, "pay success: " + name + ", type " + type);
    }

    public static void reportPayFailed(Context context, String name, int type) {
        Log.i(TAG, "pay failed: " + name + ", type " + type);
    }
}
