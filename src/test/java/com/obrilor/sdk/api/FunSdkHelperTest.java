/*
 * Drives FunSdkHelper under Robolectric, with setUp calling init before each test. Every listener
 * callback appends a short string to one list, so a single assertion checks which callbacks fired
 * and in what order. The tests cover a visitor sign-in through the login dialog followed by a
 * payment that does not complete, and initialization done by the app class alone at start. They
 * also cover the pay arguments that are rejected before any screen opens, and a sign-in failure
 * while the login screen is suppressed.
 */
package com.obrilor.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrilor.sdk.api.callback.AccountListener;
import com.obrilor.sdk.api.callback.ActionListener;
import com.obrilor.sdk.api.callback.LoginListener;
import com.obrilor.sdk.api.callback.PayListener;
import com.obrilor.sdk.internal.ResultCallback;
import com.obrilor.sdk.internal.core.SdkManager;
import com.obrilor.sdk.internal.net.request.AccountRequest;
import com.obrilor.sdk.internal.net.response.AccountData;
import com.quadalio.xiaoyustory.XiaoYuApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's public calls through the stand-in, and pay's error branches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunSdkHelperTest {
    /**
     * Each callback records itself here as text, for example "pay error -1005 null"; JUnit builds
     * a new test instance per test, so the list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    private final FunSdkHelper sdk = FunSdkHelper.getInstance();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each expected trace begins with "init", which the success
        // callback adds.
        sdk.init(app, new LoginListener() {
            @Override
            public void onSuccess(String accountId) {
                heard.add("init");
            }

            @Override
            public void onError(int errorCode, String message) {
                heard.add("init error " + errorCode);
            }
        });
    }

    @Test
    public void visitorLogsInAndPayEndsUnpaid() {
        // The dialog is shown over a fully set-up activity; the first child of its content root
        // holds the sign-in options, and the second option's label is checked before it is
        // clicked.
        sdk.showLoginDialog(Robolectric.buildActivity(Activity.class).setup().get(), accountListener());
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("游客登录", ((Button) options.getChildAt(1)).getText().toString());
        // The click signs in as a visitor, which adds the first "login" entry to the trace.
        options.getChildAt(1).performClick(); // the visitor option
        sdk.login(accountListener()); // the stored visitor account this time
        // Because the second login reused the stored visitor, the list still holds one account, of
        // type 0 and with no name.
        assertEquals(1, sdk.getAccounts().size());
        assertEquals(0, sdk.getCurrentAccount().getAccountType());
        assertNull(sdk.getCurrentAccount().getAccountName());

        // The order's first argument is the current account's id, which passes pay's account
        // check, so pay starts the SDK screen with op "pay" instead of answering the listener at
        // once.
        sdk.pay(order(sdk.getCurrentAccount().getAccountId()), payListener(), actionListener());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("pay", intent.getStringExtra("op"));
        // Building the activity from the started intent runs the pay step; it ends unpaid,
        // finishes itself, and both listeners hear -1007.
        Activity screen = Robolectric.buildActivity(com.obrilor.sdk.internal.ui.BaseActivity.class, intent).setup().get();

        assertTrue(screen.isFinishing());
        assertEquals("[init, login, login, pay error -1007 支付未完成, action error -1007]", heard.toString());
    }

    @Test
    @Config(application = XiaoYuApp.class)
    public void appStartInitsAndLogsIn() {
        // With XiaoYuApp as the application, the app's start alone must init the SDK and sign in a
        // visitor (type 0), without any call from the test.
        assertTrue(XiaoYuApp.getInstance().isFunInitialized());
        assertEquals(0, sdk.getCurrentAccount().getAccountType());
    }

    @Test
    public void payErrorBranches() {
        sdk.pay(order("someone"), payListener()); // no account yet
        sdk.login(accountListener());
        sdk.pay(null, payListener());
        sdk.pay(order("someone"), payListener()); // not the current (visitor) account
        // Expected trace: pay before any login gives -1008, a null order gives -1005, and an order
        // for a name other than the current visitor also gives -1005, each with a null message.
        assertEquals("[init, pay error -1008 null, login, pay error -1005 null, pay error -1005 null]", heard.toString());
        // None of the rejected calls may start the pay screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** With the login screen suppressed, a failed sign-in reaches the listener and opens no screen. */
    @Test
    public void suppressedLoginUiPassesTheErrorOn() {
        sdk.setSuppressLoginUi(true);
        // Replaces the SdkManager singleton through its static instance field, so that login fails
        // with the token-expired code without touching the network.
        ReflectionHelpers.setStaticField(SdkManager.class, "instance", new SdkManager() {
            @Override
            public void login(AccountRequest request, ResultCallback<AccountData> callback) {
                callback.onError(ErrorCodes.CODE_TOKEN_EXPIRED, null); // as the server answers an expired token
            }
        });
        try {
            sdk.login(accountListener());
        } finally {
            // Clearing the field and turning suppression off in finally keeps the replacement from
            // leaking into later tests, even if login throws.
            ReflectionHelpers.setStaticField(SdkManager.class, "instance", null);
            sdk.setSuppressLoginUi(false);
        }
        // The listener must get the error code 1403 itself, with no login screen started in its
        // place.
        assertEquals("[init, login error 1403]", heard.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static PayOrderData order(String accountName) {
        // Only the first argument varies: it is what pay compares with the current account, and
        // the remaining fields are fixed.
        return new PayOrderData(accountName, "r1", "1", "9.9", "story", "7", 1, "shop.example", "");
    }

    /**
     * Every callback, onCode included, is recorded, so any callback the trace does not expect
     * makes the assertion fail.
     */
    private AccountListener accountListener() {
        return new AccountListener() {
            @Override
            public void onSuccess(GameAccount account) {
                heard.add("login");
            }

            @Override
            public void onError(int errorCode, String message) {
                heard.add("login error " + errorCode);
            }

            @Override
            public void onCode(int code) {
                heard.add("login code " + code);
            }
        };
    }

    private PayListener payListener() {
        return new PayListener() {
            @Override
            public void onSuccess(String transactionId) {
                heard.add("paid " + transactionId);
            }

            @Override
            public void onError(int errorCode, String message) {
                // The message is kept in the trace, so the assertions can check that rejected pays
                // carry a null message.
                heard.add("pay error " + errorCode + " " + message);
            }

            @Override
            public void onCode(int code) {
                heard.add("pay code " + code);
            }
        };
    }

    private ActionListener actionListener() {
        return new ActionListener() {
            @Override
            public void onSuccess(String result) {
                heard.add("action " + result);
            }

            @Override
            public void onError(int errorCode, String message) {
                heard.add("action error " + errorCode);
            }
        };
    }
}
