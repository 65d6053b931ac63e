package com.quadalio.xiaoyustory.classify.listener;

/**
 * Empty implementation of {@link ClassifyListener}; subclasses override only the callbacks they
 * need.
 */
public abstract class SimpleClassifyListener implements ClassifyListener {
    @Override
    public void onReset() {
    }

    @Override
    public void onItemSelected(int pos) {
    }

    @Override
    public void onItemClick(int pos, int subPos) {
    }

    @Override
    public void onFocusChanged(boolean focused) {
    }
}
