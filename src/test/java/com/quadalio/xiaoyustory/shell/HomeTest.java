/*
 * Checks the launched app's home screen against the backend's data: its rows, which cards show the
 * album and paid icons, what centre on a card does for each item type, the toast at the bottom
 * edge, the five nav icons, an H5 item's URL, and the more entry of the question card. Cards are
 * found by title among the RecyclerView's attached children, so a card must be scrolled into view
 * before use. Keys go through ShellKit.press to whatever holds focus.
 */
package com.quadalio.xiaoyustory.shell;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.classify.ClassifyFragment;
import com.quadalio.xiaoyustory.collection.CollectionFragment;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.history.HistoryFragment;
import com.quadalio.xiaoyustory.home.H5Fragment;
import com.quadalio.xiaoyustory.home.HomeFragment;
import com.quadalio.xiaoyustory.mine.MineFragment;
import com.quadalio.xiaoyustory.play.PlayFragment;
import com.quadalio.xiaoyustory.search.SearchFragment;
import com.quadalio.xiaoyustory.series.SeriesFragment;
import com.quadalio.xiaoyustory.smallquestion.SmallQuestionFragment;
import com.quadalio.xiaoyustory.widget.SmallQuestionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = ShellTestApp.class)
public class HomeTest {

    @Test
    public void homeRowsNavIconsAndItemsByType() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        RecyclerView list = activity.findViewById(R.id.recycler_view_content);
        // find matches only shown TextViews with exactly this text.
        assertNotNull(find(list, "雪花是怎么形成的"));
        assertNotNull(find(list, "更多"));
        View album = card(list, "十万个为什么·动物篇");
        // An album card shows both the album and the paid icon; a single story shows neither.
        assertEquals(View.VISIBLE, album.findViewById(R.id.icon_album).getVisibility());
        assertEquals(View.VISIBLE, album.findViewById(R.id.icon_money).getVisibility());
        View single = card(list, "小蝌蚪找妈妈");
        assertEquals(View.GONE, single.findViewById(R.id.icon_album).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.icon_money).getVisibility());

        // an album opens its page, a single story the player
        card(list, "十万个为什么·动物篇").requestFocus();
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
        ShellKit.until(() -> ShellKit.on(activity, SeriesFragment.class));
        assertTrue(ShellKit.on(activity, SeriesFragment.class));
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        card(list, "小蝌蚪找妈妈").requestFocus();
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
        ShellKit.until(() -> ShellKit.on(activity, PlayFragment.class));
        assertTrue(ShellKit.on(activity, PlayFragment.class));
        ShellKit.press(KeyEvent.KEYCODE_BACK);
        ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        // a program of another type stays on home
        ((HomeFragment.HomeAdapter) list.getAdapter()).getData().get(list.getChildAdapterPosition(card(list, "小蝌蚪找妈妈"))).getProgramBean().setType(5);
        card(list, "小蝌蚪找妈妈").requestFocus();
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShellKit.on(activity, HomeFragment.class));

        // down in the last row
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShellKit.settle();
        // This card sits in the last row, so down from it has nowhere to go and shows a toast
        // instead.
        card(list, "三只小猪").requestFocus();
        ShellKit.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("没有更多内容了", ShellKit.lastToast());

        // the five nav icons: history, search, favourites, mine, then categories
        Class<?>[] screens = {HistoryFragment.class, SearchFragment.class, CollectionFragment.class, MineFragment.class, ClassifyFragment.class};
        // moves[i] is the key sequence pressed before centre for screens[i], starting from
        // wherever focus is after the previous back.
        int[][] moves = {{}, {KeyEvent.KEYCODE_DPAD_RIGHT}, {KeyEvent.KEYCODE_DPAD_RIGHT},
                {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT}, {KeyEvent.KEYCODE_DPAD_LEFT}};
        ((RecyclerView) activity.findViewById(R.id.recycler_view_nav)).getChildAt(0).requestFocus();
        for (int i = 0; i < screens.length; i++) {
            for (int key : moves[i]) ShellKit.press(key);
            ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
            Class<?> expected = screens[i];
            ShellKit.until(() -> ShellKit.on(activity, expected));
            assertTrue(expected.getSimpleName() + " " + ShellKit.screen(activity), ShellKit.on(activity, expected));
            // The last screen is left open, with no back after it.
            if (i == screens.length - 1) break;
            ShellKit.press(KeyEvent.KEYCODE_BACK);
            ShellKit.until(() -> ShellKit.on(activity, HomeFragment.class));
        }
    }

    @Test
    public void h5ItemLoadsTheUrlItIsGiven() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        RecyclerView list = activity.findViewById(R.id.recycler_view_content);
        // The H5 card is in the last rows, so the list is scrolled to the end first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShellKit.settle();
        card(list, "亲子共读指南").requestFocus();
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER);
        ShellKit.until(() -> ShellKit.on(activity, H5Fragment.class));
        WebView page = ShellKit.screen(activity).getView().findViewById(R.id.collection_web);
        // The WebView must load exactly the URL given by the item.
        assertEquals("http://service.example:8660/h5?id=301", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreOnAListOfThreeQuestionsOpensTheQuestions() {
        MainActivity activity = (MainActivity) ShellKit.launch().top();
        SmallQuestionView card = activity.findViewById(R.id.small_question_view);
        // Three blank items replace the card's data; three downs then reach the entry below them.
        card.setData(Arrays.asList(new ProgramBean(), new ProgramBean(), new ProgramBean())); // the backend has four
        card.requestFocus();
        for (int i = 0; i < 3; i++) ShellKit.press(KeyEvent.KEYCODE_DPAD_DOWN);
        ShellKit.press(KeyEvent.KEYCODE_DPAD_CENTER); // "more"
        ShellKit.until(() -> ShellKit.on(activity, SmallQuestionFragment.class));
        assertTrue(ShellKit.on(activity, SmallQuestionFragment.class));
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the text character by character; hidden views are skipped even
        // when their text matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The program card with this title. */
    private static View card(RecyclerView list, String title) {
        // Only attached children are searched, so an off-screen card throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.title);
            if (name != null && title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no card " + title);
    }
}
