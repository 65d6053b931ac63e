// Stands in for the text checks of the library in com.mimelor.basetoolslibrary (not served by any
// registry).
package com.mimelor.basetoolslibrary.utils;

public final class x {
    private x() {
    }

    /** True for null or empty text. */
    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
