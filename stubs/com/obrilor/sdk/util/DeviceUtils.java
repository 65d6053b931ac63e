// Stands in for the pay/sign-in SDK's device helper (com.obrilor.sdk.util.DeviceUtils): the device id (the
// system's Android id, or one made once and kept when the system has none) and whether system settings may be
// written.
package com.obrilor.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    private static final String DEVICE_ID_KEY = "obrilor_device_id";
    private static Context context;
    private static String deviceId;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefsStore.getString(context, DEVICE_ID_KEY, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                PrefsStore.putString(context, DEVICE_ID_KEY, deviceId);
            }
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean canWriteSettings() {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }
}
