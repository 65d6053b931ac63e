// Stands in for the pay/sign-in SDK's constants (com.obrilor.sdk.internal.SdkConstants): the address of the
// provider that AccountStore reads a user id and token from (nothing serves it here, so they come from SdkManager).
package com.obrilor.sdk.internal;

import android.net.Uri;

public class SdkConstants {
    public static final Uri USER_INFO_URI = Uri.parse("content://com.obrilor.sdk.user/info");
}
