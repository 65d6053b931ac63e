package com.quadalio.xiaoyustory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.upgrade.UpgradeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 27: upgrade from my page. The backend offers version 38 (above the app's 37): the update
 * dialog, the download, the install intent through the FileProvider; a second run reuses the
 * file whose MD5 matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class UpgradeTest {
    @After
    public void reset() {
        App.reset();
    }

    /** Runs the UpgradeService the app asked for, as the host would. */
    private static void runUpgrade(App app) throws Exception {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(UpgradeService.class.getName()));
        Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1);
        app.settle(20);
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App app = App.launch().toMine();
        app.ok(R.id.iv_update);
        runUpgrade(app);
        assertEquals("发现新版本：1.3.8",
                ((TextView) App.topWindow().findViewById(R.id.tv_upgrade_version_name)).getText().toString());
        app.ok(R.id.fl_update);
        app.settle(20);
        Intent install = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue(install.getData().toString().startsWith("content://com.quadalio.xiaoyustory.upgrade.fileProvider/"));
        assertEquals(1, App.count("GET /upgrade/XiaoYuStory.apk"));

        app.ok(R.id.iv_update); // again: the file there has the right MD5, so no second download
        runUpgrade(app);
        app.ok(R.id.fl_update);
        app.settle(20);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app.activity).getNextStartedActivity().getAction());
        assertEquals(1, App.count("GET /upgrade/XiaoYuStory.apk"));
    }
}
