package com.quadalio.xiaoyustory.browse;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeFragmentDirections;
import com.quadalio.xiaoyustory.play.PlayFragment;
import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.series.SeriesFragment;
import com.quadalio.xiaoyustory.series.SeriesFragmentDirections;
import com.quadalio.xiaoyustory.series.SeriesViewModel;
import com.quadalio.xiaoyustory.widget.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sub-category's last row toasts that there is no more; its album opens the album page with its price, episodes and tags; a paid episode stays, the trial one plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = com.quadalio.xiaoyustory.shell.ShellTestApp.class)
public class SeriesTest {

    @Test
    public void paidAlbumShowsAndTrialPlays() throws Exception {
        MainActivity activity = Screens.home();
        Screens.go(activity, HomeFragmentDirections.toClassifyFragment());
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER); // 童话
        View album = (View) Screens.find(activity.getWindow().getDecorView(), "小熊波波的森林冒险").getParent();
        album.requestFocus(); // the last row: asks for the next page, and there is none
        Screens.settle();
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("没有更多内容了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView)).getText());
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Screens.top(activity) instanceof SeriesFragment);
        View screen = Screens.top(activity).getView();
        String texts = Screens.texts(screen);
        assertTrue(texts, texts.contains("[小熊波波的森林冒险][共4集]") && texts.contains("[¥9.90]")
                && texts.contains("[01][出发啦][03:05]") && texts.contains("[04][回家的路][03:12]"));

        ((View) Screens.find(screen, "迷路的小兔").getParent()).requestFocus();
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Screens.top(activity) instanceof SeriesFragment); // paid: the purchase starts, not the player
        ((View) Screens.find(screen, "出发啦").getParent()).requestFocus();
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Screens.top(activity) instanceof PlayFragment);
    }

    /** A programme without an episode list shows 共0集; a discount half over counts down the time left;
     *  the login action, kicked flag unset, reads the graph's default. */
    @Test
    public void singleProgrammeAndDiscountCountdown() throws Exception {
        assertEquals(SeriesFragmentDirections.actionToLoginFragment(), SeriesFragmentDirections.actionToLoginFragment());
        assertTrue(SeriesFragmentDirections.actionToLoginFragment().toString().contains("isBeingKicked=false"));
        MainActivity activity = Screens.home();
        ProgramBean single = new ProgramBean();
        single.setName("小蝌蚪找妈妈");
        single.setDetailUrl("http://service.example:8660/epg/detail?id=201");
        android.support.v4.app.Fragment page = Screens.go(activity, HomeFragmentDirections.toSeriesFragment(single));
        assertTrue(Screens.texts(page.getView()), Screens.texts(page.getView()).contains("[小蝌蚪找妈妈][共0集]"));

        SeriesViewModel model = android.arch.lifecycle.ViewModelProviders.of(page).get(SeriesViewModel.class);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Charge charge = new Charge();
        charge.setActivityPrice(500);
        charge.setActivityStartTime(time.format(new Date(System.currentTimeMillis() - 3_600_000)));
        charge.setActivityEndTime(time.format(new Date(System.currentTimeMillis() + 3_600_000)));
        model.applyCharge(charge);
        Screens.settle();
        assertTrue(model.countdownText.getValue(), model.countdownText.getValue().startsWith("活动剩余 00:59:"));
    }

    /** The album description's web view: a page that loads after an earlier load failed is not reported failed 10 s later. */
    @Test
    @Config(application = Application.class) // the view alone: the app registers its Rx error handler once per JVM
    public void descriptionLoadedAfterAnErrorIsNotReportedFailed() {
        CustomWebView web = new CustomWebView(RuntimeEnvironment.getApplication());
        int[] errors = {0};
        web.setWebViewCallBack(() -> errors[0]++);
        WebViewClient client = shadowOf(web).getWebViewClient();
        web.loadUrl("http://service.example:8660/desc?id=1");
        client.onReceivedError(web, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false), null);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        int failed = errors[0];
        web.loadUrl("http://service.example:8660/desc?id=2");
        client.onPageFinished(web, "http://service.example:8660/desc?id=2");
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(failed, errors[0]);
    }
}
