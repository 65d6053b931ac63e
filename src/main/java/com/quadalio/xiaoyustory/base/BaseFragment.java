/*
 * Base for support-library fragments built from a data-binding layout that also track focus and
 * report page start and end to the Umeng analytics agent. The binding is inflated only when none
 * exists yet, so it is reused whenever the view is rebuilt and initViews runs once per fragment
 * instance. A global focus listener records the latest focused view, and on a later onCreateView
 * that view is asked for focus again before the listener is put back. The progress and navigation
 * helpers forward to MainActivity when it hosts the fragment.
 */
package com.quadalio.xiaoyustory.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quadalio.xiaoyustory.MainActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private static final String TAG = "BaseFragment";
    protected T binding = null;
    protected Context context = null;
    private View focusedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: mViewDataBinding = " + binding);
        // The layout is inflated with a null parent, so the container passed in gives it no layout
        // params at inflate time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
            initViews();
        }
        // Focus is requested now and again on the view's next message pass. The listener is added
        // only in that posted step, so focus shifts during re-attachment do not replace the saved
        // view.
        if (null != focusedView) {
            focusedView.requestFocus();
            (focusedView).post(() -> restoreFocus());
        } else {
            binding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        return binding.getRoot();
    }

    private void restoreFocus() {
        focusedView.requestFocus();
        binding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed here to pair with the add in onCreateView or restoreFocus, so
        // reusing the binding does not register it twice.
        binding.getRoot().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Log.i(TAG,getClass().getSimpleName() + " onGlobalFocusChanged: oldFocus = " + oldFocus);
        Log.i(TAG,getClass().getSimpleName() + " onGlobalFocusChanged: newFocus = " + newFocus);
        // Only the latest focus is kept, and onCreateView restores it the next time the view is
        // built.
        focusedView = newFocus;
    }

    /**
     * Each of these helpers acts only when the host is MainActivity. Otherwise it does nothing.
     */
    public void showProgressDialog() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).dismissProgressDialog();
        }
    }

    public void requestNavigationFocus() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).requestNavigationFocus();
        }
    }

    public void setNavigationFocusable(boolean visible) {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setNavigationFocusable(visible);
        }
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isFocusLocked() {
        return false;
    }
}
