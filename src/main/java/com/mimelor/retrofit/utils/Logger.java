package com.mimelor.retrofit.utils;

/**
 * Debug log for callers outside the library; follows the same debug switch as {@link a}.
 */
public class Logger {

    public static void log(String tag, String msg) {
        a.c(tag, msg);
    }
}
