// Stands in for the set-up of the analytics library in com.umeng (no registry serves it): it only
// logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init, device type " + deviceType);
    }
}
