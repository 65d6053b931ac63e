/*
 * Drives the app on a landscape TV-sized screen by key presses alone. The menu key opens a
 * shortcut bar in its own window over the activity, with focus on the play button and the other
 * buttons to its right. Play with nothing playing shows a toast and leaves the bar open. Each
 * other button closes the bar and opens its screen, and back returns home. On the login screen the
 * menu key opens nothing.
 */
package com.quadalio.xiaoyustory.shell;

import android.view.KeyEvent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.collection.CollectionFragment;
import com.quadalio.xiaoyustory.history.HistoryFragment;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.login.LoginFragment;
import com.quadalio.xiaoyustory.mine.MineFragment;
import com.quadalio.xiaoyustory.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The qualifiers give a 960x540 dp landscape mdpi screen; ShellTestApp resets process-wide state
 * so each test starts its app afresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = ShellTestApp.class)
public class ShortcutBarTest {

    @Test
    public void menuKeyOpensTheBarWhoseButtonsOpenTheirScreens() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        View screen = activity.getWindow().getDecorView();

        // play while nothing plays: a toast, the bar stays
        ShellKit.press(KeyEvent.KEYCODE_MENU);
        // While the bar is open the top window is no longer the activity's decor view.
        assertEquals(R.id.play, ShellKit.topWindow().findFocus().getId());
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("操作失败，当前没有可播放的故事", ShellKit.lastToast());
        // A failed play keeps the bar open, so the activity's window is still not on top.
        assertNotSame(screen, ShellKit.topWindow());
        ShellKit.press(KeyEvent.KEYCODE_BACK);

        Class<?>[] screens = {CollectionFragment.class, MineFragment.class, HistoryFragment.class, SearchFragment.class};
        for (int i = 0; i < screens.length; i++) {
            ShellKit.press(KeyEvent.KEYCODE_MENU);
            // Screen i is reached with i+1 right presses from play, so the buttons run collection,
            // mine, history, search; for i = 2, three presses reach history.
            for (int j = 0; j <= i; j++) ShellKit.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
            Class<?> expected = screens[i];
            // Navigation completes asynchronously, so poll first; the assert then names the screen
            // that never appeared.
            ShellKit.until(() -> ShellKit.on(activity, expected));
            assertTrue(expected.getSimpleName(), ShellKit.on(activity, expected));
            assertSame(screen, ShellKit.topWindow());
            ShellKit.press(KeyEvent.KEYCODE_BACK);
            // Waiting for home makes every round start from the same screen and focus.
            ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        }

        // nothing on the login screen
        NavHostFragment.findNavController(ShellKit.screen(activity)).navigate(NavGraphDirections.toLoginFragment());
        ShellKit.until(() -> ShellKit.on(activity, LoginFragment.class));
        ShellKit.press(KeyEvent.KEYCODE_MENU);
        // The activity's own window is still on top, so no bar opened.
        assertSame(screen, ShellKit.topWindow());
    }
}
