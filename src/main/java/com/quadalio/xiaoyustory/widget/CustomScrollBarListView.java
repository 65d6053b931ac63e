package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quadalio.xiaoyustory.R;

import java.lang.reflect.Field;

/**
 * ListView whose fast-scroll thumb drawable is replaced with R.drawable.collection_seekbar through
 * reflection when it is constructed.
 */
public class CustomScrollBarListView extends ListView {
    public CustomScrollBarListView(Context context) {
        this(context, null);
    }

    public CustomScrollBarListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomScrollBarListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        replaceScrollThumb();
    }
    /**
     * Reads the private "mFastScroller" field declared on AbsListView, then sets that object's
     * "mThumbDrawable". If either field is missing or access is refused, the error is only logged
     * and the default thumb stays; without fast scroll there is no scroller and nothing to set.
     */
    private void replaceScrollThumb(){
        try {
            Field fastScroll = AbsListView.class.getDeclaredField("mFastScroller");
            fastScroll.setAccessible(true);
            Object fastScroller = fastScroll.get(this);
            if (fastScroller == null) return;
            Class scrollerClass = fastScroll.getType();
            Field thumbDrawable = scrollerClass.getDeclaredField("mThumbDrawable");
            thumbDrawable.setAccessible(true);
            thumbDrawable.set(fastScroller,getResources().getDrawable(R.drawable.collection_seekbar));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
