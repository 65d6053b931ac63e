/*
 * Checks start-up end to end: a launch reaches the home screen with the app's functions and image
 * loader set up, the launched activity recorded as the top activity, and a first backend request
 * carrying the common parameters. A second test releases the network watcher, sets it up again and
 * checks that it still delivers changes.
 */
package com.quadalio.xiaoyustory.shell;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.utils.NetworkStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = ShellTestApp.class)
public class StartUpTest {

    @Test
    public void appStartsWholeAndReachesHome() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        XiaoYuApp app = XiaoYuApp.getInstance();
        assertTrue(app.isFunInitialized());
        assertNotNull(app.getImageLoader());
        // assertSame: the app must hold this very activity object.
        assertSame(activity, app.getTopActivity());
        assertTrue(ShellKit.on(activity, HomeFragment.class));
        // Retrofit at the app's host, every request carrying the common parameters
        assertTrue(ShellKit.backendLog().matches("(?s).*GET /epg/index\\?[^\\n]*apptype=XiaoYuStory[^\\n]*usertoken=\\w+.*"));
    }

    /** The network watcher released (twice, harmlessly) and set up again tells its listeners of changes again. */
    @Test
    public void networkWatcherWorksAgainAfterRelease() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkStateManager.release();
        NetworkStateManager.release();
        // After release, init has to build a fresh instance bound to the app for getInstance to
        // return.
        NetworkStateManager.init(app);
        List<Integer> heard = new ArrayList<>();
        NetworkStateManager.getInstance().addListener(heard::add); // hears the current type at once
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper; idling it runs the receiver before the
        // count.
        ShadowLooper.idleMainLooper();
        // One call on adding the listener and one for the broadcast; 1 would mean the re-created
        // watcher no longer receives broadcasts.
        assertEquals(2, heard.size());
    }
}
