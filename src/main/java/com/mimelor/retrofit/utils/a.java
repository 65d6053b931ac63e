package com.mimelor.retrofit.utils;

import android.util.Log;

/**
 * The library's debug log: writes only while debug is on (set by the builder, d.a#a(boolean)).
 */
public class a {
    private static boolean debug = false;

    public static void a(boolean on) {
        debug = on;
    }

    public static void c(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }
}
