/*
 * Checks the shell MainActivity puts around the nav host: the clock beside the music bar, how the
 * bars look and what a click does with nothing playing and while playing, and the container that
 * hides on some destinations. Native graphics mode lets barsHigh draw the music bar into a bitmap
 * and count white pixels in its upper half: none with nothing playing, some while playing. The
 * play status is set on PlayRepository directly, without a real track.
 */
package com.quadalio.xiaoyustory.shell;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.history.HistoryFragment;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.mine.MineFragment;
import com.quadalio.xiaoyustory.play.PlayFragment;
import com.quadalio.xiaoyustory.play.PlayRepository;
import com.quadalio.xiaoyustory.play.PlayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = ShellTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {

    @Test
    public void clockMusicBarAndItsClick() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        View musicBar = activity.findViewById(R.id.music_bar);
        View container = (View) musicBar.getParent().getParent();
        // The clock is the first child of the container's parent.
        TextView clock = (TextView) ((ViewGroup) container.getParent()).getChildAt(0);
        // The clock shows hours and minutes in the default locale.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), clock.getText().toString());

        // nothing plays: the bars stay low and a click only toasts
        assertEquals(0, barsHigh(musicBar));
        container.performClick();
        ShellKit.settle();
        assertEquals("操作失败，当前没有可播放的故事", ShellKit.lastToast());
        assertTrue(ShellKit.on(activity, HomeFragment.class));

        // playing: the bars move; a click opens the player
        PlayRepository.getInstance().getPlayStatus().setValue(PlayStatus.PLAYING);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(barsHigh(musicBar) > 0);
        container.performClick();
        ShellKit.until(() -> ShellKit.on(activity, PlayFragment.class));
        assertTrue(ShellKit.on(activity, PlayFragment.class));
    }

    @Test
    public void navigationContainerHidesOnFullScreenDestinations() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        // The container shows on home and history, is gone on mine, and shows again after back.
        View container = (View) activity.findViewById(R.id.music_bar).getParent().getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        NavHostFragment.findNavController(host).navigate(NavGraphDirections.toHistoryFragment());
        ShellKit.until(() -> ShellKit.on(activity, HistoryFragment.class));
        assertEquals(View.VISIBLE, container.getVisibility());
        NavHostFragment.findNavController(host).navigate(NavGraphDirections.toMineFragment());
        ShellKit.until(() -> ShellKit.on(activity, MineFragment.class));
        assertEquals(View.GONE, container.getVisibility());
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.until(() -> ShellKit.on(activity, HistoryFragment.class));
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    /** White pixels of the bars in the upper half of the music bar (a bar at rest is lower). */
    private static int barsHigh(View bar) {
        // The bitmap takes the bar's laid-out size; a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int count = 0;
        // Only the top half of the rows is scanned, and only pixels exactly equal to Color.WHITE
        // count, so blended edge pixels are left out.
        for (int y = 0; y < bar.getHeight() / 2; y++) {
            for (int x = 0; x < bar.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == Color.WHITE) count++;
            }
        }
        return count;
    }
}
