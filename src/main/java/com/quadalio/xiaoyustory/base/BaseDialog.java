/*
 * Base for dialogs whose content comes from a data-binding layout. The constructor inflates the
 * layout the subclass names, sets it as the content and then calls initView, and onStart sizes the
 * window from dimension resources the subclass names. The subclass hooks run from inside the
 * superclass constructor, so subclass fields are not yet set when getLayoutId and initView run.
 */
package com.quadalio.xiaoyustory.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.quadalio.xiaoyustory.R;

public abstract class BaseDialog<T extends ViewDataBinding> extends Dialog {
    protected Context context = null;
    protected T binding = null;

    public BaseDialog(Context context) {
        this(context, R.style.dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != getWindow()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // A zero resource id keeps the window's current width, and the same holds for height
            // below.
            if (getWidthRes() != 0) {
                lp.width = context.getResources().getDimensionPixelOffset(getWidthRes());
            }
            if (getHeightRes() != 0) {
                lp.height = context.getResources().getDimensionPixelOffset(getHeightRes());
            }
            getWindow().setAttributes(lp);
        }
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract int getWidthRes();

    protected abstract int getHeightRes();

}
