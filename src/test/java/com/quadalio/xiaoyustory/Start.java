/*
 * Runs the app under Robolectric as a session driven by system properties. run copies standard
 * output into a log and starts the local backend. It then launches an activity through Host and
 * passes each key either to answerPermission or to press, calling report after every step. press
 * turns a key name into a down and an up event on the topmost shown window, and moves focus itself
 * when an arrow goes unused. report lets the host settle, prints the screen state and saves one
 * PNG per step. The log, the last answered permission request and the toast count carry state from
 * step to step.
 */
package com.quadalio.xiaoyustory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for a person: `mvn -q test -Dtest=Start -Dkeys="down ok back" [-Dstart=TestActivity]`.
 * Launches the launcher activity (or the one named) on a TV-sized landscape screen, then sends each key
 * (up down left right ok back menu, a digit, sms for the digits of the SMS code the backend printed last,
 * allow or deny to answer a permission request, or text=WORD typed into the focused field). After the start
 * and after each key it lets the app settle and prints the resumed screen, the focused view, a pending
 * permission request, the texts on screen, a new toast and a screenshot's file name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** What the app and the backend printed, where a person reads the SMS code the backend "sends". */
    private static final StringBuilder log = new StringBuilder();
    /**
     * Keeps the activity stack and started services across all steps, so each key acts on whatever
     * the previous key left on screen.
     */
    private final Host host = new Host();
    /**
     * Numbers the screenshots: the start writes step-0.png and each key writes the next number.
     */
    private int step;
    /**
     * Toast count at the previous report, used to print a toast only in the step that showed it.
     */
    private int toastsShown;
    /**
     * Identity of the last request answered, so pendingPermission stops reporting it once it has
     * been answered.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        PrintStream console = System.out;
        // Every byte still reaches the console, while array writes are also appended to the log so
        // that press can find the SMS code the backend printed.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) {
                console.write(bytes, offset, length);
                log.append(new String(bytes, offset, length, StandardCharsets.UTF_8));
            }
        }, true, StandardCharsets.UTF_8));
        backend.BackendServer.startOnce();
        // Every media source reports 180000 ms of length and 200 ms of preparation, so players
        // prepare and have a duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        String start = System.getProperty("start", "");
        try {
            // An empty value, or one beginning with $, falls back to the launcher intent. A name
            // containing a dot is used as it is; otherwise the application id is prefixed, so
            // TestActivity becomes BuildConfig.APPLICATION_ID + ".TestActivity".
            Intent intent = start.isEmpty() || start.startsWith("$")
                    ? RuntimeEnvironment.getApplication().getPackageManager()
                            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(),
                            start.contains(".") ? start : BuildConfig.APPLICATION_ID + "." + start);
            host.launch(intent);
        } catch (Throwable e) {
            System.out.println("The app could not start: " + e);
            e.printStackTrace(System.out);
            return;
        }
        report(host.top(), "start");
        String keys = System.getProperty("keys", "");
        // Splits on runs of whitespace, so "down  ok" gives two keys; empty tokens and tokens
        // beginning with $ are skipped.
        for (String key : keys.trim().split("\\s+")) {
            if (key.isEmpty() || key.startsWith("$")) continue;
            if (key.equals("allow") || key.equals("deny")) answerPermission(key.equals("allow")); else press(key);
            report(host.top(), key);
        }
    }

    /** The request the system's permission dialog shows until the key allow or deny answers it. */
    private ShadowActivity.PermissionsRequest pendingPermission() {
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        // Compared by identity: the same request object counts as answered, and only a new request
        // object shows up as pending again.
        return asked == answered ? null : asked;
    }

    private void answerPermission(boolean allow) {
        ShadowActivity.PermissionsRequest asked = pendingPermission();
        if (asked == null) return;
        answered = asked;
        // Grants at the application level before the callback runs, so a permission check made
        // inside onRequestPermissionsResult agrees with the answer.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivers one result per requested permission, all granted or all denied, with the
        // original request code.
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The window on top (activity, dialog or popup), as the host's input dispatch picks it. */
    private static View topWindow() {
        View top = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            // The last shown view in the window list is taken as the top, so a dialog added after
            // its activity wins.
            if (v.isShown()) top = v;
        }
        return top;
    }

    private static void press(String key) {
        View window = topWindow();
        View focus = window == null ? null : window.findFocus();
        if (key.equals("sms")) {
            // Takes the last six-digit code in the log, so after several sends the newest one is
            // typed, one digit key at a time; with no match nothing is pressed.
            Matcher code = Pattern.compile("verification code (\\d{6})").matcher(log);
            String digits = "";
            while (code.find()) digits = code.group(1);
            for (char digit : digits.toCharArray()) press(String.valueOf(digit));
            return;
        }
        if (key.startsWith("text=")) {
            // Appends to the existing text; nothing happens when the focused view is not a
            // TextView.
            if (focus instanceof TextView) ((TextView) focus).append(key.substring(5));
            return;
        }
        int code;
        switch (key) {
            case "up": code = KeyEvent.KEYCODE_DPAD_UP; break;
            case "down": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "left": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "right": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            case "ok": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
            case "back": code = KeyEvent.KEYCODE_BACK; break;
            case "menu": code = KeyEvent.KEYCODE_MENU; break;
            // Digits and other key names map by constant name, for example "5" to KEYCODE_5.
            default: code = KeyEvent.keyCodeFromString("KEYCODE_" + key.toUpperCase());
        }
        boolean handled = window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        // Running the looper between down and up lets the down's posted work happen first, so a
        // dialog opened by the down receives the up.
        ShadowLooper.idleMainLooper();
        topWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code)); // to the window focused by then
        // What the host's ViewRootImpl does with an arrow key that no view used: give or move the focus.
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        // An arrow that no view handled gives a default focus when nothing was focused, and
        // otherwise moves focus in that direction if a view lies there.
        if (!handled && direction != 0 && focus == null) {
            window.restoreDefaultFocus();
        } else if (!handled && direction != 0) {
            View next = focus.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
    }

    private void report(Activity activity, String key) throws Exception {
        // Settling first lets started activities, services and background replies land, so what is
        // printed is the state after the key.
        host.settle();
        System.out.println("== after " + key + " ==");
        System.out.println("screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + " / " + topFragment(activity));
        View top = topWindow();
        // A separate top window, such as a dialog, is named together with its first child, which
        // usually describes its content.
        if (top != null && top != activity.getWindow().getDecorView()) {
            System.out.println("window on top: " + top.getClass().getSimpleName() + " " + describe(top instanceof ViewGroup && ((ViewGroup) top).getChildCount() > 0 ? ((ViewGroup) top).getChildAt(0) : top));
        }
        System.out.println("focus: " + describe(top == null ? null : top.findFocus()));
        ShadowActivity.PermissionsRequest asked = pendingPermission();
        if (asked != null) {
            System.out.println("permission asked (allow or deny): " + Arrays.toString(asked.requestedPermissions));
        }
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        // No bitmap is made before the decor view has a size, and without one the screenshot is
        // skipped while texts are still collected.
        Bitmap bitmap = root.getWidth() > 0 ? Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888) : null;
        // Windows are drawn in list order onto one bitmap, so later windows cover earlier ones, as
        // on a screen.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!window.isShown()) continue;
            collectTexts(window, texts);
            if (bitmap == null || window.getWidth() == 0) continue;
            Canvas canvas = new Canvas(bitmap);
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            // A window other than the decor that reports position (0, 0) is centred like a dialog:
            // on the 960x540 decor, a 400x200 window is drawn at (280, 170).
            if (at[0] == 0 && at[1] == 0 && window != root) {
                at[0] = (root.getWidth() - window.getWidth()) / 2;
                at[1] = (root.getHeight() - window.getHeight()) / 2;
            }
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
        }
        System.out.println("texts:" + texts);
        Toast toast = ShadowToast.getLatestToast();
        // Printed only when the shown-toast count changed since the last report, so one toast is
        // not reported in every later step.
        if (toast != null && ShadowToast.shownToastCount() != toastsShown) {
            StringBuilder words = new StringBuilder();
            // A toast with a custom view lists that view's texts; otherwise its plain text is
            // printed.
            if (toast.getView() != null) collectTexts(toast.getView(), words); else words.append(ShadowToast.getTextOfLatestToast());
            System.out.println("toast:" + words);
            toastsShown = ShadowToast.shownToastCount();
        }
        if (bitmap != null) {
            File file = new File("target/screens/step-" + (step++) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }

    private static String topFragment(Activity activity) {
        // Walks down the child fragment managers, taking the last resumed and visible fragment at
        // each level, and returns "-" when there is none.
        if (!(activity instanceof FragmentActivity)) return "-";
        String name = "-";
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        while (!fragments.isEmpty()) {
            Fragment top = null;
            for (Fragment f : fragments) if (f.isResumed() && f.isVisible()) top = f;
            if (top == null) break;
            name = top.getClass().getSimpleName();
            fragments = top.getChildFragmentManager().getFragments();
        }
        return name;
    }

    private static String describe(View view) {
        if (view == null) return "none";
        // The id is printed by its resource entry name, or left empty when the view has no id.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree; texts are
        // gathered depth first, in view-tree order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

}
