package com.quadalio.xiaoyustory.shell;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertSame(activity, app.getTopActivity());
        assertTrue(ShellKit.on(activity, HomeFragment.class));
        // Retrofit at the app's host, every request carrying the common parameters
        assertTrue(ShellKit.backendLog().matches("(?s).*GET /epg/index\\?[^\\n]*apptype=XiaoYuStory[^\\n]*usertoken=\\w+.*"));
    }
}
