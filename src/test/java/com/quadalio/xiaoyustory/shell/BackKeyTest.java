/*
 * Checks the remote's back key on the app launched through ShellKit. At home, back opens an exit
 * dialog whose starting focus keeps the app running; its exit choice finishes the activity, calls
 * System.exit(0) and sends a logout to the backend. On other screens back returns home unless the
 * screen uses the key first, as search does while its results show. Keys go through ShellKit.press
 * to the window on top, and waits poll the nav host's current destination.
 */
package com.quadalio.xiaoyustory.shell;

import android.arch.lifecycle.ViewModelProviders;
import android.view.KeyEvent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.history.HistoryFragment;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.search.SearchFragment;
import com.quadalio.xiaoyustory.search.SearchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = ShellTestApp.class)
public class BackKeyTest {

    @Test
    public void backAtTheRootAsksBeforeExit() {
        // launch returns the Host, whose top() is the launched activity.
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        View screen = activity.getWindow().getDecorView();
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        // Back at home opens a window whose focus starts on fl_listen_moment; centre on it closes
        // that window and leaves the activity's own window on top, still running.
        assertEquals(R.id.fl_listen_moment, ShellKit.topWindow().findFocus().getId());
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertSame(screen, ShellKit.topWindow());
        assertFalse(activity.isFinishing());

        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.fl_exit, ShellKit.topWindow().findFocus().getId());
        // split with limit -1 keeps trailing empty pieces, so the count is always the number of
        // logout requests plus one; only its growth is checked.
        int logouts = ShellKit.backendLog().split(Pattern.quote("/aaa/ott/logout?"), -1).length;
        SecurityManager previous = System.getSecurityManager();
        // A temporary security manager turns System.exit into a SecurityException, so the test JVM
        // keeps running; the empty checkPermission allows every other action, including putting
        // the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit check.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // The logout request can reach the backend after exit is called, so the test waits for the
        // count to grow.
        ShellKit.until(() -> ShellKit.backendLog().split(Pattern.quote("/aaa/ott/logout?"), -1).length > logouts);
        assertTrue(ShellKit.backendLog().split(Pattern.quote("/aaa/ott/logout?"), -1).length > logouts);
    }

    @Test
    public void backLeavesAScreenUnlessItHoldsTheKey() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        View screen = activity.getWindow().getDecorView();
        NavHostFragment.findNavController(ShellKit.screen(activity)).navigate(NavGraphDirections.toHistoryFragment());
        ShellKit.until(() -> ShellKit.on(activity, HistoryFragment.class));
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        assertTrue(ShellKit.on(activity, HomeFragment.class));
        assertSame(screen, ShellKit.topWindow());

        // search showing results keeps the key: the results close first
        NavHostFragment.findNavController(ShellKit.screen(activity)).navigate(NavGraphDirections.toSearchFragment());
        ShellKit.until(() -> ShellKit.on(activity, SearchFragment.class));
        // Taken from the current search screen's ViewModel store.
        SearchViewModel search = ViewModelProviders.of(ShellKit.screen(activity)).get(SearchViewModel.class);
        search.resultVisible.setValue(true);
        // The first back only hides the results and leaves search open; the second back goes home.
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.settle();
        assertTrue(ShellKit.on(activity, SearchFragment.class));
        assertFalse(search.resultVisible.getValue());
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        assertTrue(ShellKit.on(activity, HomeFragment.class));
    }
}
