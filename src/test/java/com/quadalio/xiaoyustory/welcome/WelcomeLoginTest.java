/*
 * Drives the welcome screen's login paths against the shell's backend and reads the backend's log
 * to tell which requests were made. A guest launch logs in anonymously and leaves the categories
 * in the repository. A stored phone with a valid code logs in by phone; a refused code is cleared
 * and leads to the login screen, and a phone with no code goes there without a request. One test
 * checks the generated login action's equality and text, and the last drops the network in the
 * middle of a login.
 */
package com.quadalio.xiaoyustory.welcome;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.login.LoginFragment;
import com.quadalio.xiaoyustory.shell.ShellKit;
import com.quadalio.xiaoyustory.shell.ShellTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = ShellTestApp.class)
public class WelcomeLoginTest {
    /**
     * The phone that sendCode asks a code for and the phone login uses.
     */
    private static final String PHONE = "13000000000";

    @Test
    public void guestLoginLoadsCategoriesAndOpensHome() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        assertTrue(ShellKit.on(activity, HomeFragment.class));
        assertTrue(ShellKit.backendLog().contains("anonymouslogin=1"));
        // the category codes found their categories
        LoginInfoRepository repository = LoginInfoRepository.getInstance(null);
        assertEquals(1, repository.getCategoryId());
        assertEquals("jinrituijian", repository.getPopularCategory().getCode());
        assertEquals("xiaowenhao", repository.getTinyCategory().getCode());
        assertEquals("gushifenlei", repository.getStoryCategory().getCode());
        assertEquals("gengduogushi", repository.getMoreStoryCategory().getCode());
        assertTrue(repository.getProgramListUrl().contains("id=2"));
    }

    @Test
    public void storedPhoneLogsInOrGoesToLogin() throws Exception {
        // Fetched before any launch so both stored values are in place when the welcome screen
        // starts.
        String code = sendCode();
        // phone and a valid code: phone login, then home
        XiaoYuApp.putString("MOBILE_KEY", PHONE);
        XiaoYuApp.putString("VERIFY_KEY", code);
        MainActivity first = (MainActivity) ShellKit.launch().top();
        assertTrue(ShellKit.on(first, HomeFragment.class));
        // The trailing & pins the whole number: a longer userid starting with it would not match.
        assertTrue(ShellKit.backendLog().contains("userid=" + PHONE + "&"));
        assertTrue(ShellKit.backendLog().contains("verificationCode=" + code + "&anonymouslogin=3"));
        first.finish();

        // a code the backend refuses: the code is cleared and the login screen opens
        XiaoYuApp.putString("VERIFY_KEY", code.equals("111111") ? "222222" : "111111");
        MainActivity second = (MainActivity) ShellKit.launch().top();
        assertTrue(ShellKit.on(second, LoginFragment.class));
        // Cleared means stored as an empty string; a removed key would give the default null
        // instead.
        assertEquals("", XiaoYuApp.getString("VERIFY_KEY", null));
        second.finish();

        // a phone with no code: straight to the login screen, no login asked for
        int logins = count("/aaa/ott/login?");
        MainActivity third = (MainActivity) ShellKit.launch().top();
        assertTrue(ShellKit.on(third, LoginFragment.class));
        assertEquals(logins, count("/aaa/ott/login?"));
    }

    @Test
    public void loginActionWithoutTheKickedFlagComparesHashesAndPrints() {
        WelcomeDirections.ToLoginFragmentAction action = WelcomeDirections.toLoginAction();
        assertEquals(action, WelcomeDirections.toLoginAction());
        assertEquals(WelcomeDirections.toLoginAction().hashCode(), action.hashCode());
        // Without the flag being set it prints as false.
        assertTrue(action.toString().endsWith("{isBeingKicked=false}"));
    }

    @Test
    public void droppedAndBackOnTheSameNetworkLogsInAgain() throws Exception {
        ShellKit.startBackend();
        // Every media source reports a length of 180000 ms and a 200 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Offline at start, the welcome screen stays up without logging in, so screen() returns it
        // below.
        shadowOf(manager).setActiveNetworkInfo(null); // starts offline
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WelcomeFragment welcome = (WelcomeFragment) ShellKit.screen(activity);
        int logins = count("anonymouslogin=1");
        shadowOf(manager).setActiveNetworkInfo(network);
        // The manager reads the type when it delivers, so the states are handed over one by one.
        welcome.onNetworkChanged(network.getType()); // online: login
        ShadowLooper.idleMainLooper(); // the login is asked for; its answer waits for the main thread
        // Polls at most 100 times, 100 ms apart (about 10 s), until the backend logs the login, so
        // the drop lands after the request arrived but before its answer is handled.
        for (int i = 0; i < 100 && count("anonymouslogin=1") == logins; i++) Thread.sleep(100);
        welcome.onNetworkChanged(-1); // dropped before the answer is handled
        welcome.onNetworkChanged(network.getType()); // back on the same network: login again
        ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        assertTrue(ShellKit.on(activity, HomeFragment.class));
        // Two logins past the baseline: the one cut off by the drop and the one made on
        // reconnecting.
        assertEquals(logins + 2, count("anonymouslogin=1"));
    }

    /** Has the backend send an SMS code to the phone and reads it from what the backend printed. */
    private static String sendCode() throws Exception {
        ShellKit.startBackend();
        // Reading the whole reply waits until the backend has handled the request before its log
        // is searched.
        try (InputStream in = new URL("http://service.example:8660/aaa/iot/customer/sendVerificationCode?mobile=" + PHONE).openStream()) {
            in.readAllBytes();
        }
        Matcher m = Pattern.compile("SMS to " + PHONE + ": verification code (\\d+)").matcher(ShellKit.backendLog());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private static int count(String text) {
        // Limit -1 keeps trailing empty pieces, so n occurrences always give n+1 pieces: "a,b,"
        // split on "," gives 3 pieces, 2 occurrences.
        return ShellKit.backendLog().split(Pattern.quote(text), -1).length - 1;
    }
}
