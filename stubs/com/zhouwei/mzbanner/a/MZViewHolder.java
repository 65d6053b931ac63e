// Stands in for the page holder of the banner library (com.zhouwei.mzbanner), which no registry serves.
package com.zhouwei.mzbanner.a;

import android.content.Context;
import android.view.View;

/** Makes one banner page and fills it with its item. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
