/*
 * Maps the isShowMenu attribute to opening or closing a SlidMenu.
 */
package com.quadalio.xiaoyustory.adapter.menu;

import android.databinding.BindingAdapter;

import com.quadalio.xiaoyustory.widget.SlidMenu;

public class MenuBindingAdapter {
    @BindingAdapter("isShowMenu")
    public static void setShowMenu(SlidMenu menu, Boolean showMenu) {
        // showMenu must not be null, because this test unboxes it.
        if (showMenu) {
            menu.open();
        } else {
            menu.close();
        }
    }
}
