// Stands in for the banner library (com.zhouwei.mzbanner), which no registry serves: a ViewPager
// that pages through its items on its own.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.a.MZHolderCreator;
import com.zhouwei.mzbanner.a.MZViewHolder;

import java.util.List;

/**
 * Pages through the items set with setPages(items, creator) in a loop, one page every few seconds
 * while started with start() and until paused with pause(). The pager's position runs past the item count: the
 * item shown is position % count.
 */
public class MZBannerView<T> extends FrameLayout {
    private static final int PAGE_DELAY_MS = 3000;
    private static final int LOOPS = 1000;
    private final ViewPager viewPager;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, PAGE_DELAY_MS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows the items, each page made by a holder from the creator. */
    public void setPages(final List<T> items, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size() > 1 ? items.size() * LOOPS : items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), position % items.size(), items.get(position % items.size()));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        });
        viewPager.setCurrentItem(items.size() > 1 ? items.size() * LOOPS / 2 : 0, false);
    }

    /** Starts paging. */
    public void start() {
        removeCallbacks(nextPage);
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            postDelayed(nextPage, PAGE_DELAY_MS);
        }
    }

    /** Pauses paging. */
    public void pause() {
        removeCallbacks(nextPage);
    }
}
