package com.quadalio.xiaoyustory.shell;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.quadalio.xiaoyustory.Host;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.play.PlayRepository;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app as the start command runs it (the backend, the launcher activity through Host on a
 * remote-driven screen), for the start-up, shell and home tests, with a device's time passing while
 * it settles. Keeps what the backend printed (its request log and the SMS codes it "sends").
 */
public final class ShellKit {
    private static final StringBuffer backendOut = new StringBuffer();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                backendOut.append((char) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                backendOut.append(new String(b, off, len));
            }
        }, true));
    }

    private ShellKit() {
    }

    /** Starts the backend; what it prints from then on is kept. */
    public static void startBackend() {
        backend.BackendServer.startOnce();
    }

    /** Launches the app through the start command's host; returns that host. */
    public static Host launch() {
        startBackend();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        Application app = RuntimeEnvironment.getApplication();
        // the player's first status (PAUSE, posted when first asked for) lands before the host starts the
        // play service, which publishes IDLE
        PlayRepository.getInstance();
        ShadowLooper.idleMainLooper();
        Host host = new Host();
        try {
            host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        MainActivity activity = (MainActivity) host.top();
        until(() -> screen(activity) != null && !"WelcomeFragment".equals(screen(activity).getClass().getSimpleName()));
        settle();
        return host;
    }

    /** Lets 1.5 s pass on both clocks: background work (network, Rx threads) and delayed main-thread work. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Idles until the condition holds (10 s at most), then once more. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    private static void sleep() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The nav host's current destination. */
    public static Fragment screen(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static boolean on(MainActivity activity, Class<?> type) {
        return type.isInstance(screen(activity));
    }

    /** The window on top (activity, dialog), which a key goes to. */
    public static View topWindow() {
        View top = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown()) top = v;
        }
        return top;
    }

    /**
     * A remote key: down and up each go to the window on top at that moment; an arrow no view used
     * moves the focus (or, with none, gives the window its first focus) as the host does.
     */
    public static void press(int code) {
        View window = topWindow();
        View focus = window.findFocus();
        boolean handled = window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ShadowLooper.idleMainLooper();
        topWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (!handled && direction != 0) {
            if (focus == null) {
                window.restoreDefaultFocus();
            } else {
                View next = focus.focusSearch(direction);
                if (next != null) next.requestFocus(direction);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the app's last toast (its own layout), or null. */
    public static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView)).getText().toString();
    }

    /** What the backend printed since the JVM started. */
    public static String backendLog() {
        return backendOut.toString();
    }
}
