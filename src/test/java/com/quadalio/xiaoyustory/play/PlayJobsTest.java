/*
 * Drives the real MainActivity under Robolectric against the backend and checks the player. It
 * covers which item plays when a play screen opens, the pause, seek, skip and playlist controls,
 * the music bar, the history, the sign-in prompt on favourite, source loading by play type,
 * skipping and wrapping, and recovery from idle. Setup starts the backend, gives every simulated
 * media source half an hour and a 200 ms prepare, binds the play service, clears the process-wide
 * singletons and only then builds the activity; close undoes these in reverse. Each helper acts
 * and then calls settle, so assertions read PlayManager's current programme and page list and
 * PlayRepository's status only after background and delayed main-thread work has run.
 */
package com.quadalio.xiaoyustory.play;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Playing through MainActivity and the player's screens, and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PlayJobsTest {
    /**
     * Every backend URL the tests pass to the player is built on this base.
     */
    private static final String BASE = "http://service.example:8660";
    private static final String LIST_5 = BASE + "/epg/list?id=5";   // 207, 206, 205, 204: free programmes

    /**
     * Bound in launch before the activity is built and destroyed in close; one test destroys it
     * early to check that an answer arriving late is dropped.
     */
    private ServiceController<MusicPlayService> service;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * A process-wide singleton, so what it holds outlives a test unless close clears the current
     * programme.
     */
    private final PlayManager manager = PlayManager.getInstance();

    @Before
    public void launch() throws Exception {
        backend.BackendServer.startOnce();
        // Every media source reports 1,800,000 ms, which is 30 minutes and shows as 30:00, and
        // prepares after 200 ms, well inside the 2.5 s that settle lets pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_800_000, 200));
        service = com.quadalio.xiaoyustory.Host.bindPlayService();
        // Must run before the activity is built, so the new application gets fresh instances
        // rather than ones tied to the previous test's application.
        resetProcessSingletons();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    @After
    public void close() {
        // The activity finishes its lifecycle before the service goes, and the current programme
        // is cleared so the next test starts with none.
        controller.pause().stop().destroy();
        service.destroy();
        manager.clearCurrent();
        // The app registers its Rx error handler once per process; each test starts the app again.
        rx.plugins.RxJavaPlugins.getInstance().reset();
    }

    /**
     * Android starts each app in a new process; these tests start it again in the same one. The app's
     * process-wide toast and network watcher are made again for the new application.
     */
    private static void resetProcessSingletons() throws Exception {
        // Nulls the private static instance fields by reflection; if either field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        java.lang.reflect.Field toast = com.quadalio.xiaoyustory.utils.ToastUtils.class.getDeclaredField("instance");
        toast.setAccessible(true);
        toast.set(null, null);
        java.lang.reflect.Field watcher = com.quadalio.xiaoyustory.utils.NetworkStateManager.class.getDeclaredField("instance");
        watcher.setAccessible(true);
        watcher.set(null, null);
        // Only the network watcher is initialised again, for the current application; the toast
        // field is just cleared.
        com.quadalio.xiaoyustory.utils.NetworkStateManager.init(RuntimeEnvironment.getApplication());
    }

    private static String toast() {
        // Reads the text from the app's own toast layout; throws NullPointerException when no
        // toast has been shown, because getLatestToast then returns null.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView)).getText().toString();
    }

    /** Lets network and Rx work finish while the clock moves on (the player prepares in 200 ms). */
    private static void settle() throws InterruptedException {
        // 25 rounds of 100 ms move the main looper's clock on by 2.5 s and also sleep 2.5 s of
        // real time, so work on real background threads can post its results back before the next
        // round runs them.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private void navigate(NavDirections directions) throws InterruptedException {
        // The nav host fragment sits in R.id.fragment, so navigating through its controller takes
        // the same path as the app's own navigation.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        NavHostFragment.findNavController(host).navigate(directions);
        settle();
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    private int current() {
        // Returns -1 when there is no current programme; no id used in these tests is negative.
        ProgramBean program = manager.getCurrentLive().getValue();
        return program == null ? -1 : program.getId();
    }

    private static PlayStatus status() {
        return PlayRepository.getInstance().getPlayStatus().getValue();
    }

    private String texts() {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Each TextView adds its text wrapped in brackets, depth-first, so contains("[label]")
        // matches a whole label and never a piece of a longer one.
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void clickMusicBar() throws InterruptedException {
        ((View) activity.findViewById(R.id.music_bar).getParent().getParent()).performClick();
        settle();
    }

    private static void loadSource(String url, int id, int type) throws InterruptedException {
        // Builds the arguments exactly as a navigation to the play screen would, then hands them
        // straight to PlayManager without opening the screen.
        PlayManager.getInstance().loadSource(PlayFragmentArgs.fromBundle(
                NavGraphDirections.toPlayFragment(url, id, type).getArguments()), true);
        settle();
    }

    private List<Integer> pageIds() {
        List<Integer> ids = new ArrayList<>();
        // Throws NullPointerException if no page list has been published yet.
        for (ProgramBean program : manager.getPageListLive().getValue()) ids.add(program.getId());
        return ids;
    }

    private int skip(boolean forward) throws InterruptedException {
        // true steps forward and false steps back, using the same rules as the next and previous
        // buttons.
        manager.playNext(forward);
        settle();
        return current();
    }

    @Test
    public void playsTheChosenItemOrTheFirstAndLeavesAPaidOneIdle() throws Exception {
        // With type 2, LIST_5 loads the category list and plays the given item; the title and the
        // 30:00 length come from the backend and the media info provider.
        navigate(NavGraphDirections.toPlayFragment(LIST_5, 206, 2));
        assertEquals(206, current());
        assertEquals(PlayStatus.PLAYING, status());
        assertTrue(texts(), texts().contains("[小鸟为什么会飞]") && texts().contains("[30:00]"));

        navigate(NavGraphDirections.toPlayFragment(LIST_5, 999, 2));   // no such item: the first plays
        assertEquals(207, current());
        assertEquals(PlayStatus.PLAYING, status());

        navigate(NavGraphDirections.toPlayFragment(BASE + "/epg/detail?id=101", 10102, 1));   // paid episode
        assertEquals(10102, current());
        // A paid item is still made current but is not played, so the status stays IDLE.
        assertEquals(PlayStatus.IDLE, status());
    }

    @Test
    public void controlsPauseSeekSkipTrackEndAndThePlaylistMenu() throws Exception {
        navigate(NavGraphDirections.toPlayFragment(LIST_5, 206, 2));
        click(R.id.play_btn);
        assertEquals(PlayStatus.PAUSE, status());
        click(R.id.play_btn);
        assertEquals(PlayStatus.PLAYING, status());

        // The seek bar is the second child of the first child of progress_container; this path
        // breaks if that layout changes.
        SeekBar bar = (SeekBar) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.progress_container)).getChildAt(0)).getChildAt(1);
        bar.requestFocus();
        // The bar needs focus before it takes arrow keys; each right press moves it by one key
        // increment.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle();
        assertTrue(PlayRepository.getInstance().getService().getPosition() >= 180);   // 2 x 5% of half an hour

        // Next and previous follow the list order 207, 206, 205, 204, so next from 206 is 205.
        click(R.id.next_btn);
        assertEquals(205, current());
        click(R.id.previous_btn);
        assertEquals(206, current());

        click(R.id.menu_btn);
        // The playlist menu is searched depth-first for its first ListView, which holds one row
        // per programme in the list.
        ListView list = findList(activity.findViewById(R.id.menu_fl));
        assertEquals(4, list.getCount());
        // Row 3 is the last of the four rows, so 204 is picked.
        list.performItemClick(list.getChildAt(3), 3, 3);
        settle();
        assertEquals(204, current());
        assertEquals(PlayStatus.PLAYING, status());

        // 1800 s on the main looper's clock runs past the 30-minute track, so completion fires;
        // 204 is last in the list, so playback wraps to the first, 207.
        ShadowLooper.idleMainLooper(1800, TimeUnit.SECONDS);   // the track ends: the next one plays
        settle();
        assertEquals(207, current());
    }

    /**
     * Returns the first ListView in depth-first order, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMusicBarResumesThePlayingStory() throws Exception {
        navigate(NavGraphDirections.toPlayFragment(LIST_5, 205, 2));
        // Back leaves the play screen while 205 keeps playing; the music bar must then reopen the
        // player on the same story.
        controller.get().onBackPressed();
        settle();
        clickMusicBar();
        assertTrue(texts(), texts().contains("[月亮为什么会变形状]"));
        assertEquals(205, current());
        assertEquals(PlayStatus.PLAYING, status());
    }

    @Test
    public void eachProgrammeChangeIsRecordedInTheHistory() throws Exception {
        navigate(NavGraphDirections.toPlayFragment(LIST_5, 204, 2));
        // Previous from 204, the last item, goes to 205.
        click(R.id.previous_btn);
        assertEquals(205, current());
        loadSource("", 205, 4);   // the history, newest first
        // 205 was played after 204, so newest-first order puts it at index 0.
        assertEquals(205, (int) pageIds().get(0));
        assertEquals(204, (int) pageIds().get(1));
    }

    @Test
    public void favouriteWhileSignedOutAsksToLogInAndOpensTheLoginScreen() throws Exception {
        navigate(NavGraphDirections.toPlayFragment(LIST_5, 206, 2));
        // No user is signed in here, so favouriting shows the login dialog instead of saving.
        click(R.id.favorite_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.string_need_to_login)));
        // Confirming must navigate to the login screen, seen as the nav host's primary navigation
        // fragment.
        dialog.findViewById(R.id.fl_confirm).performClick();
        settle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginFragment);
    }

    /** The notice's title, bound with a lifecycle owner, follows a later message. */
    @Test
    public void noticeTitleFollowsTheMessage() throws Exception {
        // The first value is set before the binding exists and the second after it has a lifecycle
        // owner; the title shows the second only if the binding observes the LiveData.
        com.quadalio.xiaoyustory.widget.NotificationDialog.messageData.setValue("一");
        com.quadalio.xiaoyustory.databinding.NotificationDialogBinding notice =
                com.quadalio.xiaoyustory.databinding.NotificationDialogBinding.inflate(activity.getLayoutInflater());
        notice.setLifecycleOwner(activity);
        // Applies the first value now, so what is checked is the later change reaching the title.
        notice.executePendingBindings();
        com.quadalio.xiaoyustory.widget.NotificationDialog.messageData.setValue("二");
        settle();
        assertEquals("二", notice.tvTitle.getText().toString());
    }

    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    @Test
    public void eachPlayTypeLoadsItsOwnSource() throws Exception {
        loadSource(BASE + "/epg/detail?id=102", 10202, 1);   // album: its episodes
        assertEquals(List.of(10201, 10202, 10203), pageIds());
        assertEquals(10202, current());
        loadSource(LIST_5, 204, 2);                          // list: the category's programmes
        assertEquals(List.of(207, 206, 205, 204), pageIds());
        loadSource("", 0, 3);                                // favourites: none yet
        assertTrue(pageIds().isEmpty());
        loadSource("小猪", 203, 5);                           // search results for the keyword
        assertEquals(List.of(203), pageIds());
        loadSource("", -1, 6);                               // resume: nothing reloaded, the stacks kept
        assertEquals(List.of(203), pageIds());
        assertEquals(203, current());
    }

    @Test
    public void nextAndPreviousOpenAlbumsSkipPaidItemsAndWrap() throws Exception {
        String list = BASE + "/epg/list?id=412";   // 101 (album, trial 10101), 103 (album, trials 10301-2), 203 (paid), 104 (free album)
        // Starts on album 103 in this list, whose order sets what next and previous reach.
        loadSource(list, 103, 2);
        assertEquals(10401, skip(true));    // 203 is paid: skipped; album 104 opens at its first episode
        assertEquals(10302, skip(false));   // back past 203 into album 103 from its end, past the paid 10305-10303
        loadSource(list, 104, 2);
        assertEquals(10101, skip(true));    // past the end: wraps to album 101
        assertEquals(10404, skip(false));   // before the start: wraps to album 104's last episode
    }

    @Test
    public void aPlayAddressAnsweredAfterTheServiceIsGoneIsDropped() throws Exception {
        loadSource(LIST_5, 206, 2);
        // Index 2 of the list 207, 206, 205, 204 is 205.
        manager.setCurrentProgram(manager.getPageListLive().getValue().get(2));   // 205: its play address is asked for
        // Runs the posted request without moving the clock on, so its answer is still pending when
        // the service is destroyed.
        ShadowLooper.idleMainLooper();
        service.destroy();   // before the answer lands
        settle();
        // The late answer must not start playback, so the status stays IDLE.
        assertEquals(PlayStatus.IDLE, status());
    }

    @Test
    public void whileIdleResumeToastsAndPlayStartsAgain() throws Exception {
        // No programme has been loaded yet, so the player starts IDLE.
        assertEquals(PlayStatus.IDLE, status());
        clickMusicBar();
        // With nothing to play, resuming only shows the operation-error toast and does not open
        // the player, whose play/pause label is absent from the screen.
        assertEquals(activity.getString(R.string.string_operation_error), toast());
        assertFalse(texts().contains("[播放/暂停]"));

        navigate(NavGraphDirections.toPlayFragment(LIST_5, 206, 2));
        XiaoYuApp.clearUserData();   // signing out idles the player
        assertEquals(PlayStatus.IDLE, status());
        click(R.id.play_btn);        // play again after idle
        // Play restarts from IDLE, not only from PAUSE.
        assertEquals(PlayStatus.PLAYING, status());
    }
}
