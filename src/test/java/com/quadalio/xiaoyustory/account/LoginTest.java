/*
 * Drives the login screen as the remote does, through App, which sends keys to the window on top
 * and reads the backend's printed log for SMS codes and requests. Each UI test reaches the login
 * screen from my page, types digits, presses OK on a button found by its text, and then checks the
 * latest toast, the stored MOBILE_KEY and VERIFY_KEY, and which fragment is on top. The arguments
 * test needs no activity.
 */
package com.quadalio.xiaoyustory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.login.LoginFragment;
import com.quadalio.xiaoyustory.login.LoginFragmentArgs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in with phone and SMS code, reached from my page; the phone and code checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LoginTest {
    /**
     * The sandbox keeps statics between tests, so without this the first test's session would
     * carry over and my page would no longer offer "log in now".
     */
    @After
    public void reset() {
        App.reset();
    }

    private static final String PHONE = "13000000000";

    /**
     * Fails early if OK did not reach the login screen, so later failures point at the checks and
     * not at navigation.
     */
    private static App toLogin() throws Exception {
        App app = App.launch().toMine();
        app.key(KeyEvent.KEYCODE_DPAD_CENTER); // "log in now" holds the focus while logged out
        assertTrue(app.top() instanceof LoginFragment);
        return app;
    }

    @Test
    public void logsInWithPhoneAndSmsCode() throws Exception {
        App app = toLogin();
        // digits turns each character into KEYCODE_0 plus its offset from '0', so only digit
        // strings work.
        app.digits(PHONE);
        app.ok(app.activity.getString(R.string.string_get_verify_code));
        // smsCode polls for about three seconds and returns null if no code was printed;
        // digits(null) would then throw.
        String code = app.smsCode(PHONE);
        app.digits(code);
        app.ok(app.activity.getString(R.string.string_complete));
        // About two seconds for the login request and the splash that follows it.
        app.settle(20);
        assertEquals(PHONE, XiaoYuApp.getString("MOBILE_KEY", ""));
        assertEquals(code, XiaoYuApp.getString("VERIFY_KEY", ""));
        assertTrue(App.logged("/aaa/ott/login?&userid=" + PHONE));
        assertTrue(app.top() instanceof HomeFragment); // through the splash, which logs in with them
    }

    @Test
    public void phoneAndCodeChecks() throws Exception {
        App app = toLogin();
        String sendCode = app.activity.getString(R.string.string_get_verify_code);
        // One digit short of the 11 that the second case shows is also needed.
        app.digits("1300000000"); // 10 digits
        app.ok(sendCode);
        assertEquals(app.activity.getString(R.string.illegal_phone_number), App.toast());
        app.key(KeyEvent.KEYCODE_DEL); // backspace, then clear
        ((GridView) app.activity.findViewById(R.id.gv_login_key_board)).setSelection(7); // clear
        app.ok(R.id.gv_login_key_board);
        app.digits("23000000000"); // 11 digits, not starting with 1
        app.ok(sendCode);
        assertEquals(app.activity.getString(R.string.illegal_phone_number), App.toast());
        // No request was logged with this number, so the phone check runs before any call to the
        // backend.
        assertTrue(!App.logged("mobile=23000000000"));
        ((GridView) app.activity.findViewById(R.id.gv_login_key_board)).setSelection(7);
        app.ok(R.id.gv_login_key_board);
        app.digits("13800000001");
        app.ok(sendCode);
        // Five of the six digits the log pattern matches, so the code is too short.
        app.digits(app.smsCode("13800000001").substring(0, 5));
        app.ok(app.activity.getString(R.string.string_complete));
        assertEquals(app.activity.getString(R.string.illegal_verify_code), App.toast());
        // fl_exit confirms leaving the dialog, which returns to the phone mode with the send
        // button shown.
        app.key(KeyEvent.KEYCODE_BACK); // leaving code mode goes through the verify-code dialog
        app.ok(R.id.fl_exit);
        assertTrue(app.top() instanceof LoginFragment);
        assertTrue(App.shows(sendCode));
    }

    @Test
    public void argumentsWithoutTheKickedFlagCompareHashAndPrint() {
        // With no isBeingKicked in the bundle, the flag defaults to false, and two such instances
        // must be equal and hash alike.
        LoginFragmentArgs args = LoginFragmentArgs.fromBundle(new Bundle());
        assertEquals(args, LoginFragmentArgs.fromBundle(new Bundle()));
        assertEquals(LoginFragmentArgs.fromBundle(new Bundle()).hashCode(), args.hashCode());
        assertEquals("LoginFragmentArgs{isBeingKicked=false}", args.toString());
    }
}
