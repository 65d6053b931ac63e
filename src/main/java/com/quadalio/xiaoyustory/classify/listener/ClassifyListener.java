package com.quadalio.xiaoyustory.classify.listener;

/**
 * Callback set for reset, selection, clicks and focus changes in a classify list.
 */
public interface ClassifyListener {
    void onReset();

    void onItemSelected(final int pos);

    void onItemClick(final int pos, final int subPos);

    void onFocusChanged(final boolean focused);
}
