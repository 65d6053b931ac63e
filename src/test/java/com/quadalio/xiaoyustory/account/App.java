package com.quadalio.xiaoyustory.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Drives MainActivity as the remote does (keys to the window on top) for the account tests. */
class App {
    /** What the backend replacement printed (its request log and the SMS codes it "sends"). */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    final MainActivity activity;

    private App(MainActivity activity) {
        this.activity = activity;
    }

    private static boolean teeing;

    static App launch() throws Exception {
        PrintStream out = System.out;
        if (!teeing) System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
        teeing = true;
        backend.BackendServer.startOnce();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180_000, 200)); // the splash sound
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV
        App app = new App(Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get());
        return app.home();
    }

    /** Waits for home and its content. */
    App home() throws Exception {
        for (int i = 0; i < 150 && !(top() instanceof HomeFragment); i++) settle(1);
        settle(10);
        return this;
    }

    /**
     * The sandbox keeps the app's statics from test to test while the app starts anew: the Rx error
     * handler the app registers may be registered once only, and the session must not carry over.
     */
    static void reset() {
        rx.plugins.RxJavaPlugins.getInstance().reset();
        com.quadalio.xiaoyustory.XiaoYuApp.clearUserData();
        // The manager keeps the first test's receiver, which the app unregisters when it ends.
        com.quadalio.xiaoyustory.utils.NetworkStateManager.getInstance().registerReceiver();
    }

    /** Home's nav icon "mine" (the fifth), then OK. */
    App toMine() throws Exception {
        RecyclerView nav = activity.findViewById(R.id.recycler_view_nav);
        nav.getChildAt(4).requestFocus();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        return this;
    }

    void key(int... codes) throws Exception {
        for (int code : codes) {
            View window = topWindow();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            ShadowLooper.idleMainLooper();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            settle(3);
        }
    }

    void digits(String digits) throws Exception {
        for (char c : digits.toCharArray()) key(KeyEvent.KEYCODE_0 + c - '0');
    }

    /** Focuses a view of the window on top and presses OK on it. */
    void ok(int id) throws Exception {
        topWindow().findViewById(id).requestFocus();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Focuses the view of the window on top that shows this text and presses OK on it. */
    void ok(String text) throws Exception {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        topWindow().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).requestFocus();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Whether a shown view of the window on top holds this text. */
    static boolean shows(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        topWindow().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    static View topWindow() {
        View top = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (v.isShown()) top = v;
        return top;
    }

    /** Lets background work finish while the main looper's clock keeps pace (timers, delayed retries). */
    void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the login screen reached from my page, with the code the backend sent. */
    App login(String phone) throws Exception {
        toMine().key(KeyEvent.KEYCODE_DPAD_CENTER);
        digits(phone);
        ok(activity.getString(R.string.string_get_verify_code));
        String code = smsCode(phone);
        digits(code);
        ok(activity.getString(R.string.string_complete));
        return home();
    }

    Fragment top() {
        Fragment top = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        while (!fragments.isEmpty()) {
            Fragment found = null;
            for (Fragment f : fragments) if (f.isResumed() && f.isVisible()) found = f;
            if (found == null) break;
            top = found;
            fragments = found.getChildFragmentManager().getFragments();
        }
        return top;
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView)).getText().toString();
    }

    /** The last code the backend sent to the phone (waits a little for it), or null. */
    String smsCode(String phone) throws InterruptedException {
        String code = null;
        for (int i = 0; i < 30 && code == null; i++) {
            settle(1);
            String log;
            synchronized (LOG) {
                log = LOG.toString();
            }
            Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d{6})").matcher(log);
            while (m.find()) code = m.group(1);
        }
        return code;
    }

    static int count(String request) {
        synchronized (LOG) {
            return LOG.toString().split(Pattern.quote(request), -1).length - 1;
        }
    }

    static boolean logged(String request) {
        synchronized (LOG) {
            return LOG.toString().contains(request);
        }
    }
}
