/*
 * Base for popup windows whose content is a data-binding layout inflated in the constructor. The
 * subclass's width and height hooks choose the size: a positive value is read as a dimension
 * resource, -1 means match parent, and anything else wraps content. An empty bitmap drawable is
 * set as the background, and the content root itself is made non-focusable.
 */
package com.quadalio.xiaoyustory.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow<T extends ViewDataBinding> extends PopupWindow {
    protected Context context = null;
    protected T binding = null;
    protected View contentView;

    public BasePopupWindow(Context context, boolean focusable) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), getLayoutId(), null, false);
        contentView = binding.getRoot();
        setContentView(contentView);
        // For example, getWidthRes returning 0 falls through to WRAP_CONTENT, while -1 gives
        // MATCH_PARENT.
        if (getWidthRes() > 0) {
            setWidth(context.getResources().getDimensionPixelOffset(getWidthRes()));
        } else if (getWidthRes() == -1) {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (getHeightRes() > 0) {
            setHeight(context.getResources().getDimensionPixelOffset(getHeightRes()));
        } else if (getHeightRes() == -1) {
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(focusable);
        setBackgroundDrawable(new BitmapDrawable());
        contentView.setFocusable(false);
    }

    protected abstract int getLayoutId();

    protected abstract int getWidthRes();

    protected abstract int getHeightRes();

    /**
     * The same content view is set again before the new width and height are applied, with both in
     * pixels or layout constants.
     */
    public void setSize(int width, int height) {
        setContentView(contentView);
        this.setWidth(width);
        this.setHeight(height);
    }

    public void showAt(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public void showCenter() {
        // The popup is centred with zero offset, using its own content view as the parent for
        // showAtLocation.
        showAt(contentView, Gravity.CENTER, 0, 0);
    }
}
