/*
 * Runs favourites, history, purchases and buying against a local backend at BASE, with a fresh
 * MainActivity for each test. Shared static state is reset in @After: the login session, the SDK
 * billing flag, the Arch task executor delegate and the Rx plugins. The backend prints SMS codes
 * and requests to System.out, which the tests capture. settle pumps the main looper while real
 * time passes, so background network calls can post back. The helpers top, navigate, openAlbum and
 * click all work through the nav host's current destination.
 */
package com.quadalio.xiaoyustory.mylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.obrilor.sdk.internal.ui.PaidBilling;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.collection.CollectionFragment;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.OrderRepository;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.home.HomeFragmentDirections;
import com.quadalio.xiaoyustory.history.HistoryFragment;
import com.quadalio.xiaoyustory.purchased.PurchasedFragment;
import com.quadalio.xiaoyustory.series.SeriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Favourites, history, purchases and buying from the album page, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MyListsTest {
    /**
     * The album detail URLs given to the app and the direct URL calls made by the tests both use
     * this address.
     */
    private static final String BASE = "http://service.example:8660";
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The backend has to answer before MainActivity is built, since the tests then talk to it
        // at BASE.
        backend.BackendServer.startOnce();
        // Every media source reports a 180 000 ms duration and a 200 ms preparation delay, so
        // episodes can prepare and play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        // The app keeps its network watcher in a static across Application instances: each test
        // registers it again with its own Application, which unregisters it when the test ends.
        java.lang.reflect.Field watcher = com.quadalio.xiaoyustory.utils.NetworkStateManager.class.getDeclaredField("instance");
        watcher.setAccessible(true);
        watcher.set(null, null);
        com.quadalio.xiaoyustory.utils.NetworkStateManager.init(org.robolectric.RuntimeEnvironment.getApplication());
        com.quadalio.xiaoyustory.Host.bindPlayService();
        // setup() runs the activity through create, start and resume, so the home destination is
        // showing once settle returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    @org.junit.After
    public void resetRx() {
        // The app registers its Rx error handler once per Application; each test makes a new one.
        rx.plugins.RxJavaPlugins.getInstance().reset();
        // These reset the statics that tests change: the login session, the billing flag that
        // afterTheSdkPays sets to true, and the executor delegate that buyEpisodeFromThePlayerList
        // replaces.
        LoginInfoRepository.clearSession();
        PaidBilling.set(false);
        android.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Thirty rounds of a 100 ms looper advance plus a 100 ms real sleep give about 3 s for work on
     * other threads to post results back. The final idle runs whatever was posted during the last
     * sleep.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs the test user in with the SMS code the backend prints, as the login screen does. */
    private void loginPhone() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The backend prints the code rather than sending it, so stdout is captured for the
        // request and restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            new URL(BASE + "/aaa/iot/customer/sendVerificationCode?mobile=13000000000").openStream().close();
        } finally {
            System.setOut(out);
        }
        // The six-digit code is taken from the captured output; the assertion prints that output
        // if no code is found.
        Matcher code = Pattern.compile("verification code (\\d{6})").matcher(printed.toString());
        assertTrue(printed.toString(), code.find());
        // The empty observer activates the login LiveData so the login call actually runs.
        LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).loginByAccount("13000000000", code.group(1), "1").observeForever(result -> { });
        XiaoYuApp.putString("MOBILE_KEY", "13000000000");
        settle();
        // Login is checked only after settle, since the login result arrives asynchronously.
        assertTrue(LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).isLoginCompleted());
    }

    private Fragment top() {
        // R.id.fragment holds the nav host; its child manager's primary navigation fragment is the
        // screen currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void navigate(androidx.navigation.NavDirections directions) throws Exception {
        NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).navigate(directions);
        settle();
    }

    private void openAlbum(int id, String name) throws Exception {
        ProgramBean album = new ProgramBean();
        album.setId(id);
        // The type number is set as given; the album page reads it along with the id, name and
        // detail URL.
        album.setType(1);
        album.setName(name);
        album.setDetailUrl(BASE + "/epg/detail?id=" + id);
        // toSeriesFragment is an action from home, so back is pressed until home is on top. Idling
        // after each press applies the pop before the loop checks again.
        while (!(top() instanceof com.quadalio.xiaoyustory.home.HomeFragment)) {
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        navigate(HomeFragmentDirections.toSeriesFragment(album));
        assertTrue(top() instanceof SeriesFragment);
    }

    private void click(int id) throws Exception {
        top().getView().findViewById(id).performClick();
        settle();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet; otherwise it reads the text view in the
        // app's custom toast layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_textView)).getText().toString();
    }

    private String text(int id) {
        // Expected toast texts come from the same string resources, so the comparisons follow the
        // app's strings rather than fixed literals.
        return activity.getString(id);
    }

    /** Favourite an album, see it listed, delete it in edit mode, then clear-all on the empty list. */
    @Test
    public void favouriteFromAlbumThenListAndEdit() throws Exception {
        loginPhone();
        openAlbum(102, "ABC字母歌");
        click(R.id.bl_series_favorite);
        assertEquals(text(R.string.string_add_favorite_success), toast());
        openAlbum(104, "安徒生童话精选");
        click(R.id.bl_series_favorite);

        navigate(com.quadalio.xiaoyustory.NavGraphDirections.toCollectionFragment());
        CollectionFragment list = (CollectionFragment) top();
        android.support.v7.widget.RecyclerView grid = list.getView().findViewById(R.id.rv_collection_list_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getView().findViewById(R.id.tv_no_data_view).getVisibility());

        // In edit mode a click on an item deletes it instead of opening it, which takes the list
        // from 2 items to 1.
        click(R.id.tv_collection_enter_edit);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(1, grid.getAdapter().getItemCount());
        click(R.id.tv_clear_collection);
        // Clear-all asks for confirmation first; only the confirm button empties the list.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.fl_common_confirm).performClick();
        settle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.tv_no_data_view).getVisibility());
        // Rule: clear-all on an empty list only toasts.
        click(R.id.tv_clear_collection);
        assertEquals(text(R.string.string_do_not_have_collection), toast());
    }

    /** Rule: the need-login branches of the album page (favourite and buy) for the guest. */
    @Test
    public void guestNeedsLoginToFavouriteOrBuy() throws Exception {
        openAlbum(101, "小熊波波的森林冒险");
        click(R.id.collection_buy_btn);
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // For a guest, buying shows a ConfirmDialog whose confirm leads to the login screen.
        assertTrue(buy.getClass().getName(), buy instanceof com.quadalio.xiaoyustory.widget.ConfirmDialog && buy.isShowing());
        buy.findViewById(R.id.fl_common_confirm).performClick();
        settle();
        assertEquals("LoginFragment", top().getClass().getSimpleName());

        openAlbum(102, "ABC字母歌");
        click(R.id.bl_series_favorite);
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Favourite shows a different dialog from the buy one, with its confirm button under
        // R.id.fl_confirm.
        assertTrue(notice.getClass().getName(), notice != buy && notice.isShowing());
        notice.findViewById(R.id.fl_confirm).performClick();
        settle();
        assertEquals("LoginFragment", top().getClass().getSimpleName());
    }

    /** Rule: favourite pressed while the album's detail is still loading does nothing; the page then loads. */
    @Test
    public void favouriteBeforeDetailLoadsDoesNothing() throws Exception {
        loginPhone();
        ProgramBean album = new ProgramBean();
        album.setName("伊索寓言");
        album.setDetailUrl(BASE + "/epg/detail?id=105");
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        NavHostFragment.findNavController(host).navigate(HomeFragmentDirections.toSeriesFragment(album));
        // Only the pending transaction is executed, not settle, so the page's view exists but its
        // detail has not loaded when favourite is clicked.
        host.getChildFragmentManager().executePendingTransactions();
        top().getView().findViewById(R.id.bl_series_favorite).performClick();
        settle();
        assertTrue(top() instanceof SeriesFragment);
        // After settle the page has loaded and lists the album's 3 episodes, so the early click
        // neither navigated away nor stopped the load.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) top().getView().findViewById(R.id.collection_list)).getAdapter().getItemCount());
    }

    /** Buying an album orders, pays through the SDK's screen, which answers unpaid. */
    @Test
    public void buyFromAlbumStaysUnpaid() throws Exception {
        loginPhone();
        openAlbum(103, "十万个为什么·动物篇");
        click(R.id.collection_buy_btn);
        // Buying starts the SDK's activity; the intent is taken from the shadow application and
        // run by hand, since Robolectric does not launch it.
        android.content.Intent pay = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals("pay", pay.getStringExtra("op"));
        Robolectric.buildActivity(com.obrilor.sdk.internal.ui.BaseActivity.class, pay).setup();
        settle();
        assertEquals(text(R.string.sdk_pay_unpaid), toast());
        assertTrue(top() instanceof SeriesFragment);
    }

    /** A paid episode chosen in the player's list: the notice, the order, the SDK's pay screen, unpaid. */
    @Test
    public void buyEpisodeFromThePlayerListStaysUnpaid() throws Exception {
        loginPhone();
        // A value posted from another thread lands on the main thread before that thread goes on, as it may on a device.
        android.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(new android.arch.core.executor.DefaultTaskExecutor() {
            @Override
            public void postToMainThread(Runnable runnable) {
                java.util.concurrent.CountDownLatch landed = new java.util.concurrent.CountDownLatch(isMainThread() ? 0 : 1);
                super.postToMainThread(() -> { runnable.run(); landed.countDown(); });
                try { landed.await(2, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
        });
        openAlbum(103, "十万个为什么·动物篇");
        android.support.v7.widget.RecyclerView episodes = top().getView().findViewById(R.id.collection_list);
        // Position 0 is a trial episode, so the click goes to the player instead of a purchase.
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();   // a trial episode plays
        settle();
        click(R.id.menu_btn);
        // Opening the menu puts the focus on its ListView, so findFocus returns the episode list.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) top().getView().findViewById(R.id.menu_fl))
                .findFocus();
        // Position 3 is the fourth episode, which is paid, so a notice appears instead of
        // playback.
        list.performItemClick(list.getChildAt(3), 3, 3);   // episode 4, paid
        settle();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The notice's message is the first child of the confirm button's grandparent; it must
        // name the album being bought.
        TextView message = (TextView) ((android.view.ViewGroup) notice.findViewById(R.id.fl_confirm).getParent().getParent()).getChildAt(0);
        assertTrue(message.getText().toString(), message.getText().toString().contains("十万个为什么·动物篇"));
        notice.findViewById(R.id.fl_confirm).performClick();
        settle();
        android.content.Intent pay = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("pay", pay.getStringExtra("op"));
        Robolectric.buildActivity(com.obrilor.sdk.internal.ui.BaseActivity.class, pay).setup();
        settle();
        assertEquals(text(R.string.sdk_pay_unpaid), toast());
    }

    /** Rule: once the SDK pays, the album page shows the pay dialog and asks the order's status every 5 s while
     *  the backend has it unpaid, until the page closes. */
    @Test
    public void afterTheSdkPaysTheAlbumPagePollsTheUnpaidOrderUntilItCloses() throws Exception {
        loginPhone();
        openAlbum(103, "十万个为什么·动物篇");
        // With the billing flag set, the SDK screen answers paid, so the album page shows the pay
        // dialog and starts polling.
        PaidBilling.set(true);
        click(R.id.collection_buy_btn);
        Robolectric.buildActivity(com.obrilor.sdk.internal.ui.BaseActivity.class,
                Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()).setup();
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.quadalio.xiaoyustory.widget.PayDialog);
        // Two or more status requests within 11 s fit a poll every 5 s.
        assertTrue(count("/pay/status", printedWithin(11_000)) >= 2);
        assertTrue(dialog.isShowing());
        activity.onBackPressed();
        settle();
        // After back closes the page, no status request is printed within 6 s, more than one poll
        // interval, so closing the page stopped the polling.
        assertEquals(0, count("/pay/status", printedWithin(6_000)));
    }

    /** The barcode helper beside the pay dialog's QR code: the number sits below the bars, and content CODE_128 can't carry gives no bitmap. */
    @Test
    public void barcodes() {
        android.graphics.Bitmap code = com.quadalio.xiaoyustory.utils.CodeBitmapUtils.createBarcodeBitmap(activity, "20190529", 300, 100, true);
        // A 300 by 100 request with the number shown gives a 340 by 200 bitmap, since the number
        // is drawn below the bars.
        assertEquals(340, code.getWidth());
        assertEquals(200, code.getHeight());
        // 订单 is not text CODE_128 can encode, so the helper returns null.
        assertEquals(null, com.quadalio.xiaoyustory.utils.CodeBitmapUtils.createBarcodeBitmap(activity, "订单", 300, 100, false));
    }

    /**
     * Captures stdout while the main looper is idled every 100 ms for the given time, then
     * restores stdout in finally and returns what was printed.
     */
    private static String printedWithin(long millis) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (long waited = 0; waited < millis; waited += 100) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static int count(String request, String log) {
        // Splitting with limit -1 keeps trailing empty pieces, so a log ending with the request
        // still counts it. For example "/pay/status?a /pay/status" splits into 3 pieces, giving 2.
        // Pattern.quote makes the request match literally.
        return log.split(java.util.regex.Pattern.quote(request), -1).length - 1;
    }

    /** Rule: the order-status codes: 4 (no such order) ends the poll with an error. */
    @Test
    public void orderStatusCodes() throws Exception {
        loginPhone();
        // A new repository is built here rather than reached through the app, so stopPolling below
        // stops exactly this poll.
        OrderRepository orders = new OrderRepository(XiaoYuRemoteApi.getInstance());
        android.arch.lifecycle.LiveData<com.quadalio.xiaoyustory.data.Resource<com.quadalio.xiaoyustory.entity.CommonResponse>> status =
                orders.pollOrderStatus(LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getOrderStatusUrl());
        settle();
        // Polling is stopped before the assertions so it does not keep requesting into later
        // tests.
        orders.stopPolling();
        assertEquals(4, status.getValue().getData().getResult());
        assertEquals("ERROR", status.getValue().getStatus().name());
    }

    /** A programme listened to shows in the history and plays again from there. */
    @Test
    public void historyListsWhatWasPlayed() throws Exception {
        loginPhone();
        // The bookmark is written straight to the backend with the user's token, so the history
        // page has programme 201 without playing anything.
        new URL(BASE + "/aaa/ott/bookmark?pid=201&action=1&bookmarktime=30&usertoken="
                + LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getUserToken()).openStream().close();
        navigate(com.quadalio.xiaoyustory.NavGraphDirections.toHistoryFragment());
        HistoryFragment history = (HistoryFragment) top();
        android.support.v7.widget.RecyclerView list = history.getView().findViewById(R.id.rv_history_view);
        // Position 0 holds the newest entry, the programme just bookmarked.
        com.quadalio.xiaoyustory.classify.BaseBindingAdapter.BindingViewHolder newest =
                (com.quadalio.xiaoyustory.classify.BaseBindingAdapter.BindingViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("小蝌蚪找妈妈", ((com.quadalio.xiaoyustory.databinding.HomeProgramItemBinding) newest.binding).title.getText().toString());
        newest.itemView.performClick();
        settle();
        assertEquals("PlayFragment", top().getClass().getSimpleName());
    }

    /** With no paid order the purchased page shows its no-data view. */
    @Test
    public void purchasedShowsNoDataWhileUnpaid() throws Exception {
        loginPhone();
        navigate(com.quadalio.xiaoyustory.NavGraphDirections.toMineFragment());
        // The purchased page is reached from the mine page's action, so mine is opened first.
        navigate(com.quadalio.xiaoyustory.mine.MineFragmentDirections.toPurchased());
        PurchasedFragment purchased = (PurchasedFragment) top();
        assertEquals(View.VISIBLE, purchased.getView().findViewById(R.id.iv_purchased_no_data_view).getVisibility());
    }
}
