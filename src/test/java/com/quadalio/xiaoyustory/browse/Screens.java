/*
 * Starts MainActivity through Host against the backend replacement and steers it the way the
 * browsing tests need. home stores the Host in a static field that settle, key and go all use, so
 * home must run first in each test. go navigates through the activity's own nav controller, key
 * sends remote keys and moves the focus when the screen does not, and texts and find read the view
 * tree.
 */
package com.quadalio.xiaoyustory.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.Host;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The browsing screens' tests: MainActivity started by the Host against the backend, moved on through its own navigation. */
final class Screens {
    /**
     * Null until home runs; settle before that throws.
     */
    private static Host host;

    private Screens() {
    }

    static MainActivity home() throws Exception {
        backend.BackendServer.startOnce();
        // Fakes every media source as 180 s long with a 200 ms preparation delay, so the splash
        // sound can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        host = new Host();
        MainActivity activity = (MainActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Up to 50 settles; returns whatever is on top, so callers must check that home was
        // reached.
        for (int i = 0; i < 50 && !(top(activity) instanceof HomeFragment); i++) settle();
        return activity;
    }

    /** Navigates from the current screen as its own code does, then lets the screen load. */
    static Fragment go(MainActivity activity, NavDirections directions) throws InterruptedException {
        Navigation.findNavController(activity, R.id.fragment).navigate(directions);
        settle();
        return top(activity);
    }

    static Fragment top(MainActivity activity) {
        Fragment navHost = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The nav host's primary navigation fragment is the screen shown; null when the nav host
        // is missing.
        return navHost == null ? null : navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A remote key to the focused view's window, then an unused arrow moves the focus as the host does. */
    static void key(MainActivity activity, int code) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        View focus = window.findFocus();
        // Whether the screen consumed the key decides if the focus is moved below.
        boolean handled = window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Arrows map to focus directions; any other key gives 0 and never moves the focus.
        int direction = code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_RIGHT
                ? View.FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : 0;
        // Only for an unhandled arrow with a view focused before the key, so a screen that moves
        // the focus itself is not moved twice.
        if (!handled && direction != 0 && focus != null) {
            // Searches from the view that held the focus before the key.
            View next = focus.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        settle();
    }

    static void settle() throws InterruptedException {
        host.settle();
    }

    /** The texts shown under view, in layout order. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The shown TextView under view whose text is text, or null. */
    static TextView find(View view, String text) {
        // Skips invisible and gone views with their subtrees; since the walk starts at the root, a
        // hidden ancestor hides everything under it.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs an exact match of the whole text, not a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Each shown TextView, its subclasses included, adds its text in brackets, so a row reads
        // like "[按年龄][0-3岁]" and checks can match a run of texts in order.
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
