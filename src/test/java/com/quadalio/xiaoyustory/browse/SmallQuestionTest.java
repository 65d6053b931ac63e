/*
 * Opens the small-question screen from home and checks the order of its texts, which rows take
 * focus, the index tip, and that the centre key opens the player. Screens.texts is matched with a
 * regex in which each text appears in brackets. The expected order is the "今天" header, a question,
 * a header shaped like "dd-dd", then a second question.
 */
package com.quadalio.xiaoyustory.browse;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeFragmentDirections;
import com.quadalio.xiaoyustory.play.PlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Date headers over numbered questions, "n/total" on focus, and OK plays the question. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SmallQuestionTest {

    @Test
    public void questionsShowAndPlay() throws Exception {
        MainActivity activity = Screens.home();
        View screen = Screens.go(activity, HomeFragmentDirections.toSmallQuestionFragment()).getView();
        String texts = Screens.texts(screen);
        assertTrue(texts, texts.matches(".*\\[今天]\\[雪花是怎么形成的]\\[\\d\\d-\\d\\d]\\[小鸟为什么会飞].*"));

        assertFalse("a date title takes the focus", Screens.find(screen, "今天").isFocusable());
        Screens.find(screen, "小鸟为什么会飞").requestFocus();
        // Settling lets the focus change update the index tip before it is read.
        Screens.settle();
        // 小鸟为什么会飞 comes after both date headers but reads 2, so the headers are not counted in the
        // index.
        assertEquals("2/4", ((TextView) screen.findViewById(R.id.text_view_index_tip)).getText().toString());
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Screens.top(activity) instanceof PlayFragment);
    }
}
