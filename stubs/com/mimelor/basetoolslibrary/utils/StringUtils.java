// Stands in for the text checks of the library in com.mimelor.basetoolslibrary (not served by any
// registry).
package com.mimelor.basetoolslibrary.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
