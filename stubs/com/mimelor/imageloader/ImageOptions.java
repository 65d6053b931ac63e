// Stands in for the image options of the library in com.mimelor.imageloader (not served by any
// registry).
package com.mimelor.imageloader;

/** The images shown while a picture loads and when it fails; made by ImageOptions.Builder. */
public class ImageOptions {
    private final int placeholder;
    private final int error;

    private ImageOptions(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public static class Builder {
        private int placeholder;
        private int error;

        /** The drawable shown while loading. */
        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** The drawable shown when loading fails. */
        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(placeholder, error);
        }
    }
}
