// Stands in for the pay/sign-in SDK's local store (com.obrilor.sdk.util.PrefsStore): the app's own preferences.
package com.obrilor.sdk.util;

import android.content.Context;

public class PrefsStore {
    public static final String ACCOUNT_LIST_KEY = "obrilor_account_list";
    public static final String LAST_ACCOUNT_KEY = "obrilor_last_account";
    private static final String NAME = "obrilor_sdk";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
