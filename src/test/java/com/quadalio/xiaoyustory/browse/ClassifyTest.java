package com.quadalio.xiaoyustory.browse;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.classify.ClassifyFragment;
import com.quadalio.xiaoyustory.classify.secondary.SecondaryClassifyFragment;
import com.quadalio.xiaoyustory.home.HomeFragmentDirections;
import com.quadalio.xiaoyustory.widget.SlidMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The parent rows with their sub-category grids; a pick opens the secondary screen, and back or a new visit finds it focused again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ClassifyTest {

    @Test
    public void pickOpensSecondaryAndFocusComesBack() throws Exception {
        MainActivity activity = Screens.home();
        assertTrue(Screens.go(activity, HomeFragmentDirections.toClassifyFragment()) instanceof ClassifyFragment);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("[按年龄][0-3岁][3-6岁]") && texts.contains("[按主题][童话][寓言][科普]"));

        Screens.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("童话", ((TextView) activity.getWindow().getDecorView().findFocus()).getText().toString());
        Screens.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Screens.top(activity) instanceof SecondaryClassifyFragment);

        Screens.key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(Screens.top(activity) instanceof ClassifyFragment);
        assertEquals("童话", ((TextView) activity.getWindow().getDecorView().findFocus()).getText().toString());

        // a pick in a row below the first screen is focused again when the screen is opened anew
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_BACK}) Screens.key(activity, key);
        assertTrue(Screens.go(activity, HomeFragmentDirections.toClassifyFragment()) instanceof ClassifyFragment);
        assertEquals("儿童节", ((TextView) activity.getWindow().getDecorView().findFocus()).getText().toString());
    }

    /** The secondary screen's sliding menu measures its menu at the width the menu's layout gives. */
    @Test
    @Config(application = Application.class) // the view alone: the app registers its Rx error handler once per JVM
    public void slidingMenuMeasuresItsMenuAtItsWidth() {
        SlidMenu slider = new SlidMenu(RuntimeEnvironment.getApplication());
        View menu = new View(slider.getContext());
        slider.addView(menu, new LayoutParams(200, LayoutParams.MATCH_PARENT));
        slider.addView(new View(slider.getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        slider.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        assertEquals(200, menu.getMeasuredWidth());
    }
}
