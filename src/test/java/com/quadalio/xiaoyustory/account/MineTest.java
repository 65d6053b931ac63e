/*
 * Checks my page before and after login, the About dialog, and logging out through the confirm
 * dialog, all driven through App against the backend replacement. Each test launches anew, and
 * reset after it clears the Rx handler and the stored session so the next launch starts logged
 * out.
 */
package com.quadalio.xiaoyustory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.login.LoginFragment;
import com.quadalio.xiaoyustory.mine.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My page logged out and logged in (About, the user), and logging out from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MineTest {
    @After
    public void reset() {
        App.reset();
    }

    @Test
    public void loggedOutShowsLoginNowAndAboutShowsTheVersion() throws Exception {
        App app = App.launch().toMine();
        assertTrue(app.top() instanceof MineFragment);
        // While logged out, the focus lands on "log in now" when my page opens.
        assertEquals(R.id.iv_login_immediately, App.topWindow().findFocus().getId());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.iv_login_immediately).getVisibility());
        // isShown is false for a view that is hidden itself or under a hidden parent.
        assertTrue(!app.activity.findViewById(R.id.iv_logout).isShown());
        app.ok(R.id.iv_about);
        // The version text is a literal, so a change to the app's version name or date code breaks
        // this check.
        assertEquals("当前版本：1.1.35 [05292019]",
                ((TextView) App.topWindow().findViewById(R.id.tv_about_version_name)).getText().toString());
    }

    /** Before the index is fetched, or once the session is cleared, the user-info address is missing (null). */
    @Test
    public void noUserInfoAddressWithoutASession() {
        // A static call needs no activity; the address must be null once the session is cleared.
        LoginInfoRepository.clearSession();
        assertNull(LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getCustomerInfoUrl());
    }

    @Test
    public void loggedInShowsTheUserThenLogsOut() throws Exception {
        // login returns to home, so toMine opens my page again, now logged in.
        App app = App.launch().login("13000000000").toMine();
        assertTrue(app.top() instanceof MineFragment);
        // Both texts must be found in shown views of the window on top.
        assertTrue(App.shows("小鱼妈妈") && App.shows("小公主"));
        // INVISIBLE, not GONE, while logged in.
        assertEquals(View.INVISIBLE, app.activity.findViewById(R.id.iv_login_immediately).getVisibility());
        app.ok(R.id.iv_logout);
        assertEquals(app.activity.getString(R.string.string_sure_log_out),
                ((TextView) App.topWindow().findViewById(R.id.tv_confirm_dialog_message)).getText().toString());
        // Confirms the logout dialog; settle then gives the logout request about a second.
        app.ok(R.id.fl_common_confirm);
        app.settle(10);
        assertTrue(app.top() instanceof LoginFragment);
        // The code is stored as an empty string, not removed, or the default null would come back.
        assertEquals("", XiaoYuApp.getString("VERIFY_KEY", null));
        assertTrue(App.logged("/aaa/ott/logout?"));
    }
}
