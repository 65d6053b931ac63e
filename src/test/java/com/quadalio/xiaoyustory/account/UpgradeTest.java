package com.quadalio.xiaoyustory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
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

import java.io.File;
import java.nio.file.Files;

/**
 * Upgrade, silent from home once storage is allowed, with toasts from my page. The backend
 * offers version 38 (above the app's 37): the update dialog, the download, the install intent
 * through the FileProvider; a second run reuses the file whose MD5 matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class UpgradeTest {
    @After
    public void reset() {
        App.reset();
    }

    private static Intent nextUpgrade() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(UpgradeService.class.getName()));
        return intent;
    }

    /** Runs the UpgradeService the app asked for, as the host would; true when it shows toasts. */
    private static boolean runUpgrade(App app) throws Exception {
        Intent intent = nextUpgrade();
        Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1);
        app.settle(20);
        return intent.getBooleanExtra("UPGRADE_IS_NEED_SHOW_TOAST_KEY", false);
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        App app = App.launch();
        // Home asks for the storage permission first; once the user allows, it checks silently.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, nextUpgrade());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(nextUpgrade().getBooleanExtra("UPGRADE_IS_NEED_SHOW_TOAST_KEY", true));
        app.toMine().ok(R.id.iv_update);
        assertTrue(runUpgrade(app));
        assertEquals("发现新版本：1.3.8",
                ((TextView) App.topWindow().findViewById(R.id.tv_upgrade_version_name)).getText().toString());
        app.ok(R.id.fl_update);
        app.settle(20);
        Intent install = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue(install.getData().toString().startsWith("content://com.quadalio.xiaoyustory.upgrade.fileProvider/"));
        assertEquals(1, App.count("GET /upgrade/XiaoYuStory.apk"));

        app.ok(R.id.iv_update); // again: the file there has the right MD5, so no second download
        assertTrue(runUpgrade(app));
        app.ok(R.id.fl_update);
        app.settle(20);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app.activity).getNextStartedActivity().getAction());
        assertEquals(1, App.count("GET /upgrade/XiaoYuStory.apk"));

        Files.write(new File(Environment.getExternalStorageDirectory(), "Download/1.3.8XiaoYuStory.apk").toPath(), new byte[]{1});
        app.ok(R.id.iv_update); // a file whose MD5 differs is downloaded again
        assertTrue(runUpgrade(app));
        app.ok(R.id.fl_update);
        app.settle(20);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app.activity).getNextStartedActivity().getAction());
        assertEquals(2, App.count("GET /upgrade/XiaoYuStory.apk"));
    }
}
