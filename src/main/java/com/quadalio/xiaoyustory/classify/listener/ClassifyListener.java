package com.quadalio.xiaoyustory.classify.listener;

/**
 * Callback set for reset, selection, scrolling and focus changes in a classify list.
 */
public interface ClassifyListener {
    void onReset();

    void onItemSelected(final int pos);

    void onItemScrolled(final int pos, final int offset);

    void onFocusChanged(final boolean focused);
}
