// Stands in for the image options of the library in com.mimelor.imageloader (not served by any
// registry).
package com.mimelor.imageloader;

/** The images shown while a picture loads and when it fails; made by c.a. */
public class c {
    private final int placeholder;
    private final int error;

    private c(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public static class a {
        private int placeholder;
        private int error;

        /** The drawable shown while loading. */
        public a a(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** The drawable shown when loading fails. */
        public a b(int error) {
            this.error = error;
            return this;
        }

        public c a() {
            return new c(placeholder, error);
        }
    }
}
