// Stands in for the Glide loader of the library in com.mimelor.imageloader (not served by any
// registry); the loading is done by the served com.bumptech.glide.
package com.mimelor.imageloader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimelor.imageloader.ImageOptions;

/** Loads pictures by URL into image views through Glide, with the options' placeholder and error images. */
public class GlideImageLoader {
    private final Context context;
    private final ImageOptions options;

    public GlideImageLoader(Context context, ImageOptions options) {
        this.context = context;
        this.options = options;
    }

    public void loadImage(ImageView view, String url) {
        loadImage(view, url, options.getPlaceholder(), options.getError());
    }

    public void loadImage(ImageView view, String url, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(view);
    }
}
