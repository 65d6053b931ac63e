package com.mimelor.retrofit.utils;

import android.util.Log;

/**
 * The library's debug log: writes only while debug is on (set by the builder,
 * RetrofitClient.Builder#debug(boolean)).
 */
public class Logger {
    private static boolean debug = false;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }
}
