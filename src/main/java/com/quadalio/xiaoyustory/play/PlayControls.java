package com.quadalio.xiaoyustory.play;

/**
 * Minimal playback surface that callers can pause and query.
 */
public interface PlayControls {
    void pause();

    void restoreFocus();

    boolean isMenuOpen();
}
