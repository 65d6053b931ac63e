/*
 * Drives search both through the program repository and through the search screen, with the app
 * started by Screens.home() in each test. One test preloads a cached first page and calls the
 * repository directly for the next page and for two addresses. The other presses hot words,
 * results, back and history on the screen. Requests are detected by capturing System.out and
 * looking for "/epg/search". An @After hook resets the Rx plugins between tests.
 */
package com.quadalio.xiaoyustory.browse;

import android.arch.lifecycle.LiveData;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.local.ProgramListCache;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.home.HomeFragmentDirections;
import com.quadalio.xiaoyustory.search.SearchFragment;
import com.quadalio.xiaoyustory.series.SeriesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A hot word searches, a result opens the album and is kept in the history, back and the empty keyword ask nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SearchTest {

    /** Each test starts the app again in this process; the app registers its Rx error handler once per process. */
    @After
    public void reset() {
        // With RxJava 1, registering an error handler when one is already set throws
        // IllegalStateException, so without this reset the next test's app start would fail.
        rx.plugins.RxJavaPlugins.getInstance().reset();
    }

    /** Rules: a search's next page is asked for once while it is on its way; another search address searches anew. */
    @Test
    public void nextPageIsAskedOnceAndAnotherAddressSearchesAnew() throws Exception {
        Screens.home();
        ProgramRepository programs = ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());
        String url = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getSearchUrl();
        // a first page holding one of the five programmes named with 么
        ProgramListCache.getInstance().saveProgramList(url + "么",
                new Gson().fromJson("{\"totalNum\":5,\"currStartIdx\":0,\"list\":[{\"id\":201}]}", ProgramList.class));
        programs.fetchNextSearchPage(url, "么");
        // A second fetch of the same page would append its items again and push the count past 5.
        programs.fetchNextSearchPage(url, "么"); // the list scrolled again before the page came
        Screens.settle();
        assertEquals(5, ProgramListCache.getInstance().getProgramList(url + "么").getList().size());

        // observeForever with an empty observer makes the LiveData active so its load runs;
        // without an observer getValue would stay null.
        LiveData<Resource<ProgramListLocal>> search = programs.getProgramsByKey(url, "小熊");
        search.observeForever(result -> { });
        Screens.settle();
        // Same keyword, different address: the assertions below expect 4 items here against 1 for
        // the search, so this result is not the search's cached one.
        LiveData<Resource<ProgramListLocal>> list = programs.getProgramsByKey("http://service.example:8660/epg/list?id=5", "小熊");
        list.observeForever(result -> { });
        Screens.settle();
        assertEquals(1, search.getValue().getData().getList().size());
        assertEquals(4, list.getValue().getData().getList().size());
    }

    @Test
    public void hotWordSearchesAndResultIsKept() throws Exception {
        MainActivity activity = Screens.home();
        // The keyboard's edit text is the field the search reads; the hot word click and the back
        // key are both checked against it.
        View screen = Screens.go(activity, HomeFragmentDirections.toSearchFragment()).getView();
        TextView text = ((com.mimelor.tvkeyboard.TvKeyBoard) screen.findViewById(R.id.new_keyboard_gv)).getEditText();
        Screens.find(screen.findViewById(R.id.hot_fl), "小熊").performClick();
        Screens.settle();
        assertEquals("小熊", text.getText().toString());
        TextView result = Screens.find(screen, "小熊波波的森林冒险");
        ((View) result.getParent()).requestFocus();
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Screens.top(activity) instanceof SeriesFragment);

        // This first back leaves the album page and returns to the search results.
        Screens.key(activity, KeyEvent.KEYCODE_BACK);
        // stdout is swapped for a buffer so any search request printed during the next key press
        // can be found. It is restored in finally so a failing press does not leave later output
        // captured.
        PrintStream out = System.out;
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        System.setOut(new PrintStream(requests, true));
        try {
            Screens.key(activity, KeyEvent.KEYCODE_BACK); // results shown: back clears the text, the empty keyword asks nothing
        } finally {
            System.setOut(out);
        }
        assertTrue(Screens.top(activity) instanceof SearchFragment);
        assertEquals("", text.getText().toString());
        // Passing the captured output as the message shows what was requested if a search did go
        // out.
        assertFalse(requests.toString(), requests.toString().contains("/epg/search"));
        assertNull(Screens.find(screen, "小熊波波的森林冒险"));

        Screens.key(activity, KeyEvent.KEYCODE_BACK);
        // A new navigation builds a new search screen, so the history shown below is read back
        // from storage, not held by the old view.
        screen = Screens.go(activity, HomeFragmentDirections.toSearchFragment()).getView();
        Screens.find(screen.findViewById(R.id.history_fl), "小熊波波的森林冒险").performClick();
        assertEquals("小熊波波的森林冒险", ((com.mimelor.tvkeyboard.TvKeyBoard) screen.findViewById(R.id.new_keyboard_gv)).getEditText().getText().toString());
        // The empty button clears the history, which leaves the history layout with no children.
        screen.findViewById(R.id.empty_btn).performClick();
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.history_fl)).getChildCount());
    }
}
