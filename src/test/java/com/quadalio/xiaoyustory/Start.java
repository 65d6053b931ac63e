package com.quadalio.xiaoyustory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's host for a person: `mvn -q test -Dtest=Start -Dkeys="down ok back" [-Dstart=TestActivity]`.
 * Launches the launcher activity (or the one named) on a TV-sized landscape screen, then sends each key
 * (up down left right ok back menu, or text=WORD typed into the focused field). After the start and after
 * each key it lets the app settle and prints the resumed screen, the focused view, the texts on screen and
 * a screenshot's file name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int step;

    @Test
    public void run() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        String start = System.getProperty("start", "");
        Activity activity;
        try {
            Intent intent = start.isEmpty() || start.startsWith("$")
                    ? RuntimeEnvironment.getApplication().getPackageManager()
                            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(),
                            start.contains(".") ? start : BuildConfig.APPLICATION_ID + "." + start);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } catch (Throwable e) {
            System.out.println("The app could not start: " + e);
            return;
        }
        report(activity, "start");
        String keys = System.getProperty("keys", "");
        for (String key : keys.trim().split("\\s+")) {
            if (key.isEmpty() || key.startsWith("$")) continue;
            press(activity, key);
            report(activity, key);
        }
    }

    private static void press(Activity activity, String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View target = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (key.startsWith("text=")) {
            View focus = target != null ? dialog.getCurrentFocus() : activity.getCurrentFocus();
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
            default: code = KeyEvent.keyCodeFromString("KEYCODE_" + key.toUpperCase());
        }
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, code);
            if (target != null) dialog.dispatchKeyEvent(event); else activity.dispatchKeyEvent(event);
        }
    }

    /** Idles the main looper while background work (network, Rx threads) finishes. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    private void report(Activity activity, String key) throws Exception {
        settle();
        System.out.println("== after " + key + " ==");
        System.out.println("screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + " / " + topFragment(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) System.out.println("dialog: " + dialog.getClass().getSimpleName());
        View focus = dialogShown ? dialog.getCurrentFocus() : activity.getCurrentFocus();
        System.out.println("focus: " + describe(focus));
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (dialogShown) collectTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("texts:" + texts);
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialogShown) {
                View d = dialog.getWindow().getDecorView();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            File file = new File("target/screens/step-" + (step++) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }

    private static String topFragment(Activity activity) {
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
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

}
