package com.quadalio.xiaoyustory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.Navigation;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.login.EPGHeartService;
import com.quadalio.xiaoyustory.login.LoginFragment;
import com.quadalio.xiaoyustory.login.LoginFragmentDirections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The heartbeat home starts. A session the backend no longer knows logs in again; a stored
 * code it refuses (9002) is cleared and the login screen shows, whose reset hint goes on as a
 * visitor; kicked out, it shows the notice. With no screen on top the code is only cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HeartbeatTest {
    private org.robolectric.android.controller.ServiceController<EPGHeartService> heartbeat;

    @After
    public void reset() {
        EventBus.getDefault().unregister(heartbeat.get());
        App.reset();
    }


    /** Runs the EPGHeartService home asked for, as the host would. */
    private EPGHeartService startHeartbeat() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(EPGHeartService.class.getName()));
        heartbeat = Robolectric.buildService(EPGHeartService.class, intent).create().startCommand(0, 1);
        return heartbeat.get();
    }

    /** What the interceptor posts when an answer says the session is gone: an immediate heartbeat. */
    private static void sessionGone() {
        EventBus.getDefault().post(new Gson().fromJson("{\"returnCode\":\"2001\"}", CommonResponse.class));
    }

    /** The heartbeat runs, the stored code is one the backend refuses, and the session is gone. */
    private App loggedOutWithARefusedCode() throws Exception {
        App app = App.launch();
        startHeartbeat();
        XiaoYuApp.putString("MOBILE_KEY", "13000000000");
        XiaoYuApp.putString("VERIFY_KEY", "999999");
        LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).logout();
        app.settle(10);
        return app;
    }

    @Test
    public void heartbeatLogsInAgainWhenTheSessionIsGone() throws Exception {
        App app = App.launch();
        EPGHeartService service = startHeartbeat();
        // EPGHeartTime 300 and TokenExpireTime 3600 from the login: the shorter less 60 s.
        assertEquals(240_000, (int) ReflectionHelpers.getField(service, "intervalMs"));
        String token = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getUserToken();
        LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).logout();
        app.settle(10);
        sessionGone();
        String again = token;
        for (int i = 0; i < 50 && token.equals(again); i++) {
            app.settle(1);
            again = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getUserToken();
        }
        assertTrue(App.logged("/epg/heart?"));
        assertTrue(again != null && !again.equals(token));
    }

    @Test
    public void refusedCodeIsClearedAndLoginShows() throws Exception {
        App app = loggedOutWithARefusedCode();
        sessionGone();
        app.settle(30);
        assertEquals("", XiaoYuApp.getString("VERIFY_KEY", null));
        assertTrue(app.top() instanceof LoginFragment);
        assertEquals("验证码错误或已失效", App.toast());
        app.ok(R.id.tv_go_to_story); // the reset hint, shown at the root: on as a visitor
        assertTrue(app.home().top() instanceof HomeFragment);
        // Kicked out (9997) goes the same way with the notice.
        Navigation.findNavController(app.activity, R.id.fragment)
                .navigate(LoginFragmentDirections.toLoginFragmentPopUpToHome().setIsBeingKicked(true));
        app.settle(5);
        assertTrue(App.shows(app.activity.getString(R.string.reLogin_tip)));
    }

    @Test
    public void refusedCodeInTheBackgroundIsClearedOnly() throws Exception {
        App app = loggedOutWithARefusedCode();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.activity); // no screen on top
        sessionGone();
        app.settle(30);
        assertEquals("", XiaoYuApp.getString("VERIFY_KEY", null));
    }
}
