package com.quadalio.xiaoyustory.play;

/**
 * What the play screen offers its panes: pause, toggle the menu drawer, ask if it is open.
 */
public interface PlayControls {
    void pause();

    void toggleMenu();

    boolean isMenuOpen();
}
