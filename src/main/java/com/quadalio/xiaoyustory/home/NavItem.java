package com.quadalio.xiaoyustory.home;

import android.graphics.drawable.Drawable;

/**
 * One icon of the home navigation row.
 */
public class NavItem {
    public final Drawable drawable;

    public NavItem(Drawable drawable) {
        this.drawable = drawable;
    }
}
