// Stands in for the page tracking of the analytics library in com.umeng (no registry serves it): it
// only logs.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public enum PageMode {
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "page collection " + mode);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }
}
