/*
 * Builds a D-pad driven home screen with a row of navigation icons and a grid of home items loaded
 * through HomeViewModel. A background mask fades in and then out after a successful load. onCreate
 * starts the heartbeat service, binds the music service and subscribes to the item LiveData.
 * handleResource then refills the content adapter and drives the mask through HomeHandler, which
 * posts fade messages back to the fragment. Four item delegates draw the grid by item type, and
 * clicks on nav, banner, question or program cells end in navigation actions, mostly through
 * openProgram. The banner and both services follow the fragment lifecycle: the banner starts and
 * pauses with resume and pause, and the services are stopped and unbound in onDestroy.
 */
package com.quadalio.xiaoyustory.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.mimelor.basetoolslibrary.e.CommonAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.shehuan.niv.NiceImageView;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.HomeFragmentBinding;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.login.EPGHeartService;
import com.quadalio.xiaoyustory.play.MusicPlayService;
import com.quadalio.xiaoyustory.play.PlayRepository;
import com.quadalio.xiaoyustory.utils.ProgramUtils;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;
import com.quadalio.xiaoyustory.utils.WeakHandler;
import com.quadalio.xiaoyustory.widget.SmallQuestionView;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragmentBinding> {
    private static final String TAG = "HomeFragment";

    private HomeViewModel viewModel;
    private NavAdapter navAdapter;
    private HomeAdapter contentAdapter;
    private HomeHandler handler;
    /**
     * Banner of the recommend row that is currently bound. It is null until that row is first
     * bound, and onResume and onPause use it to start and pause playback.
     */
    private MZBannerView banner;

    /**
     * Kept as a field so onDestroy unbinds with the same connection object that was used to bind.
     */
    private MusicServiceConnection serviceConnection;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler checks getOwner() for null before acting, so a delayed fade that fires after the
        // fragment is gone does nothing.
        handler = new HomeHandler(this);

        // The upgrade service is started only when the host is a MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).startUpgradeService(false);
        }

        serviceConnection = new MusicServiceConnection();
        // Started here and stopped in onDestroy, so the heartbeat runs for the fragment's whole
        // lifetime, not just while its view exists.
        EPGHeartService.start(getActivity());
        // The binder arrives later, through MusicServiceConnection, which hands it to
        // PlayRepository. The matching unbind is in onDestroy.
        MusicPlayService.bind(getActivity(), serviceConnection);

        viewModel = ViewModelProviders.of(this, ViewModelFactories.provideHomeViewModelFactory()).get(HomeViewModel.class);
        // With the fragment as owner, values are delivered only while the fragment is at least
        // started. Each emitted Resource goes through handleResource.
        viewModel.loadHomeItems().observe(this, (resource) -> handleResource(resource));
    }

    /**
     * Maps each load status to the UI. LOADING shows the host's progress dialog and ERROR only
     * hides it. SUCCESS hides it, replaces the grid contents with the new list and may play the
     * mask animation.
     */
    private void handleResource(Resource<List<HomeItem>> resource) {
        com.mimelor.retrofit.utils.Logger.log(TAG, resource.getStatus().name());
        switch (resource.getStatus()) {
            case SUCCESS:
                ((MainActivity) getActivity()).dismissProgressDialog();
                // Clearing before addAll makes every success a full replacement, so a repeated
                // emission does not duplicate items.
                contentAdapter.clear();
                contentAdapter.addAll(resource.getData());
                contentAdapter.notifyDataSetChanged();
                // fadeOutMask sets the background to GONE when its animation ends, so once that
                // has happened later successes skip the mask. A success arriving before then
                // reruns the fade-in and restarts the 8 s timer.
                if (binding.backgroundView.getVisibility() != View.GONE) {
                    handler.showMask();
                    // HIDE_DELAY_MS = 8000 ms: the mask stays visible for 8 s after it starts fading
                    // in.
                    handler.hideMaskDelayed(HomeHandler.HIDE_DELAY_MS);
                }
                break;
            case ERROR:
                ((MainActivity) getActivity()).dismissProgressDialog();
                break;
            case LOADING:
                ((MainActivity) getActivity()).showProgressDialog();
                break;
        }
    }

    /**
     * Builds one NavItem per drawable in the home_nav_list_drawable array, in array order. The
     * click switch below depends on that order: 0 opens history, 1 search, 2 collection, 3
     * classify and 4 mine.
     */
    private void initNav() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_nav_list_drawable);
        List<NavItem> navItemList = new ArrayList<>();
        for (int i = 0; i < typedArray.length(); i++) {
            navItemList.add(new NavItem(typedArray.getDrawable(i)));
        }
        // recycle releases the TypedArray once every drawable has been read out of it.
        typedArray.recycle();
        binding.categoryRecyclerView.setItemSpacing(getResources().getDimensionPixelOffset(R.dimen.margin_micro), 0);
        // The adapter is created once per fragment and reused when the view is rebuilt. On later
        // calls the freshly built list is not used.
        if (navAdapter == null) {
            navAdapter = new NavAdapter(navItemList, R.layout.home_nav_item_layout);
        }
        binding.categoryRecyclerView.setAdapter(navAdapter);
        binding.categoryRecyclerView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View view, int i) {
                Log.i(TAG, "recyclerViewNav onItemSelected: position = " + i);
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View view, int i) {
                Log.i(TAG, "onItemClick: position = " + i);

                NavDirections navDirection;
                switch (i) {
                    case 0:
                        navDirection = HomeFragmentDirections.toHistoryFragment();
                        break;
                    case 1:
                        navDirection = HomeFragmentDirections.toSearchFragment();
                        break;
                    case 2:
                        navDirection = HomeFragmentDirections.toCollectionFragment();
                        break;
                    case 3:
                        navDirection = HomeFragmentDirections.toClassifyFragment();
                        break;
                    case 4:
                        navDirection = HomeFragmentDirections.toMineFragment();
                        break;
                    default:
                        // Positions past the five known entries do nothing.
                        return;

                }
                Navigation.findNavController(binding.getRoot()).navigate(navDirection);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View view, int i) {

            }
        });

    }

    /**
     * Installs the grid's span lookup and creates the multi-type adapter once. It routes cell
     * clicks to openProgram and down-key presses to onBottomReached.
     */
    private void initContent() {
        Log.i(TAG, "initContent: mViewDataBinding.recyclerViewContent.getLayoutManager() = " + binding.homeRecyclerView.getLayoutManager());
        // The cast requires the layout manager to be a GridLayoutManager. The lookup reads
        // contentAdapter only when layout runs, so creating the adapter further down, after
        // installing the lookup, works.
        if ((binding.homeRecyclerView.getLayoutManager()) != null) {
            ((GridLayoutManager) binding.homeRecyclerView.getLayoutManager())
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Span width by view type: 0 takes 10, 1 takes 6, 3 takes 4, and 2 or
                            // any unlisted type takes 16.
                            switch (contentAdapter.getItemViewType(position)) {
                                case 0:
                                    return 10;
                                case 1:
                                    return 6;
                                case 2:
                                    return 16;
                                case 3:
                                    return 4;
                                default:
                                    return 16;
                            }
                        }
                    });
        }
        // Delegates are registered once, in this order. Each HomeItem is drawn by the delegate
        // whose isForViewType matches its type.
        if (contentAdapter == null) {
            contentAdapter = new HomeAdapter(new ArrayList<>());
            contentAdapter.addItemViewDelegate(new RecommendDelegate());
            contentAdapter.addItemViewDelegate(new SmallQuestionDelegate());
            contentAdapter.addItemViewDelegate(new GroupTitleDelegate());
            contentAdapter.addItemViewDelegate(new ProgramItemDelegate());
        }
        binding.homeRecyclerView.setAdapter(contentAdapter);
        binding.homeRecyclerView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View view, int i) {
                Log.i(TAG, "recyclerViewContent onItemSelected: position = " + i);
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View view, int i) {
                Log.i(TAG, "onItemClick: position = " + i);
                // The click position indexes straight into the adapter data. The item's program
                // and url go to openProgram, which ignores program types it does not know.
                HomeItem homeItem = contentAdapter.getData().get(i);
                openProgram(homeItem.getProgramBean(), homeItem.getUrl());
            }

            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View view, int i) {

            }
        });
        // Each down-key press first asks onBottomReached whether to swallow it.
        binding.homeRecyclerView.setOnBottomKeyDownListener(() -> onBottomReached());
    }

    // Consumes the down key when the selection is already in the last row
    private boolean onBottomReached() {
        // Example with 20 items: position 16 gives 20 >= 20, so the toast shows and true consumes
        // the key. Position 15 gives 19, and false lets the key move focus normally.
        if (binding.homeRecyclerView.getSelectedPosition() + 4 >= binding.homeRecyclerView.getItemCount()) {
            ToastUtils.getInstance().showResId(R.string.no_more_data);
            return true;
        }
        return false;
    }

    /**
     * Picks a destination from the program type. Type 1 opens the series screen with the whole
     * bean, and 2 opens the player with parentTitle, the program id and the constant 2. Type 14
     * opens the web screen at the program's detail url. Any other type returns without navigating.
     */
    private void openProgram(ProgramBean program, String parentTitle) {
        NavDirections programDirections = null;
        switch (program.getType()) {
            case 1:
                programDirections = HomeFragmentDirections.toSeriesFragment(program);
                break;
            case 2:
                programDirections = HomeFragmentDirections.toPlayFragment(parentTitle, program.getId(), 2);
                break;
            case 14:
                programDirections = HomeFragmentDirections.toH5Fragment(program.getDetailUrl());
                break;
            default:
                return;
        }
        Navigation.findNavController(binding.getRoot()).navigate(programDirections);
    }

    @Override
    protected void initViews() {
        // initContent runs before initNav, and both run before the view model is attached to
        // the binding.
        initContent();
        initNav();
        // With a lifecycle owner set, LiveData bound in the layout refreshes the views while this
        // fragment is active.
        binding.setLifecycleOwner(this);
        binding.setHomeViewModel(viewModel);
    }

    /**
     * Animates the background from transparent to opaque over one second. Fill-after keeps the
     * final alpha once the animation ends.
     */
    private void fadeInMask() {
        AlphaAnimation inAnimation = new AlphaAnimation(0, 1);
        inAnimation.setDuration(1000);
        inAnimation.setFillAfter(true);
        binding.backgroundView.startAnimation(inAnimation);
    }

    /**
     * Animates the background back to transparent over one second and then hides it. That hiding
     * is what stops handleResource from showing the mask again.
     */
    private void fadeOutMask() {
        AlphaAnimation outAnimation = new AlphaAnimation(1, 0);
        outAnimation.setDuration(1000);
        outAnimation.setFillAfter(true);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also removes the view from layout, not just from sight.
                binding.backgroundView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.backgroundView.startAnimation(outAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner stays null until the recommend row is bound, so resume and pause do nothing
        // before that.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the heartbeat and unbinds the music service started and bound in onCreate, using
        // the same connection object.
        EPGHeartService.stop(getActivity());
        MusicPlayService.unbind(getActivity(), serviceConnection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    /**
     * Sets each nav cell's background to its item's drawable. Nothing extra happens after binding.
     */
    public class NavAdapter extends CommonAdapter<NavItem> {

        public NavAdapter(List<NavItem> mList, int layoutId) {
            super(mList, layoutId);
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder viewHolder, NavItem data, int position) {
            viewHolder.getView(R.id.home_nav_item).setBackground(data.drawable);
        }

        @Override
        protected void onViewHolderBound(com.mimelor.basetoolslibrary.e.ViewHolder viewHolder, int position) {

        }

    }

    /**
     * Posts fade requests to the fragment through a weak reference. Each send first removes any
     * pending message of the same kind, so at most one fade-in and one fade-out are queued.
     * Calling hideMaskDelayed again restarts the delay from zero.
     */
    static class HomeHandler extends WeakHandler<HomeFragment> {
        private static final int MSG_FADE_OUT = 0;
        private static final int MSG_FADE_IN = 1;
        private static final int HIDE_DELAY_MS = 1000 * 8;

        public HomeHandler(HomeFragment reference) {
            super(reference);
        }

        public void showMask() {
            removeMessages(MSG_FADE_IN);
            sendEmptyMessage(MSG_FADE_IN);
        }

        public void hideMaskDelayed(int delay) {
            removeMessages(MSG_FADE_OUT);
            sendEmptyMessageDelayed(MSG_FADE_OUT, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            if (getOwner() != null) {
                switch (msg.what) {
                    case MSG_FADE_OUT:
                        getOwner().fadeOutMask();
                        break;
                    case MSG_FADE_IN:
                        getOwner().fadeInMask();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Multi-type adapter whose per-item layout and binding come from the delegates registered in
     * initContent.
     */
    public class HomeAdapter extends com.mimelor.basetoolslibrary.e.MultiItemTypeAdapter<HomeItem> {
        public HomeAdapter(List<HomeItem> mList) {
            super(mList);
        }

        @Override
        protected void onViewHolderBound(com.mimelor.basetoolslibrary.e.ViewHolder viewHolder, int position) {
        }
    }

    /**
     * Renders TYPE_FIRST items as an auto-playing banner built from the item's program list. A
     * click on the cell opens the program on the page currently showing.
     */
    public class RecommendDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<HomeItem> {

        @Override
        public boolean isForViewType(HomeItem homeItem, int position) {
            return homeItem.getType() == HomeItem.TYPE_FIRST;
        }

        @Override
        public void convert(final com.mimelor.basetoolslibrary.e.ViewHolder holder, final HomeItem item, final int position) {
            com.mimelor.retrofit.utils.Logger.log(TAG, "item.getProgramList() = " + item.getProgramList());
            // Items without a program list leave the cell unbound.
            if (item.getProgramList() != null) {
                int count = item.getProgramList().getList().size();


                // Only one banner is tracked. Rebinding calls pause() on the previous one before
                // replacing it.
                if (banner != null) {
                    banner.pause();
                    banner = null;
                }
                banner = (MZBannerView) holder.getView(R.id.banner);
                //设置ViewPager的缓存页数
                banner.getViewPager().setOffscreenPageLimit(count);
                //禁止ViewPager聚焦
                banner.getViewPager().setFocusable(false);
                //禁止ViewPager点击
                banner.getViewPager().setClickable(false);


                // The supplier is called for the pages, and each call yields a new BannerHolder
                // with its own image view.
                banner.setPages(item.getProgramList().getList(), () -> {
                    return createBannerHolder();
                });
                banner.start();
                // The click is handled on the whole cell, since the pager was made non-focusable
                // and non-clickable above. The current page is read at click time.
                holder.getConvertView().setOnClickListener((v) -> {
                    onRecommendClick(count, item, v);
                });
            }
        }

        private BannerHolder createBannerHolder() {
            return new BannerHolder();
        }

        private void onRecommendClick(int count, HomeItem item, View v) {
            // The modulo maps the pager index back into the list. With count 5 and current item
            // 12, position is 2.
            int position = banner.getViewPager().getCurrentItem() % count;
            ProgramBean program = item.getProgramList().getList().get(position);
            openProgram(program, item.getUrl());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.home_recommend_item_layout;
        }

        public class BannerHolder implements com.zhouwei.mzbanner.a.MZViewHolder<ProgramBean> {
            private ImageView bannerImage;

            @Override
            public View createView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
                bannerImage = view.findViewById(R.id.banner_item_image);
                return view;
            }

            @Override
            public void onBind(Context context, int position, ProgramBean data) {
                // Loads the image that ProgramUtils chooses for image type 4 into this page's
                // view.
                XiaoYuApp.getInstance().getImageLoader().loadImage(bannerImage, ProgramUtils.getImageUrlByType(4, data));
            }
        }
    }

    /**
     * Binds TYPE_SECOND items to a SmallQuestionView. The cell stays unbound when the program list
     * or its inner list is null.
     */
    public class SmallQuestionDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<HomeItem> {
        @Override
        public boolean isForViewType(HomeItem homeItem, int position) {
            return homeItem.getType() == HomeItem.TYPE_SECOND;
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder holder, HomeItem item, int position) {
            if (item.getProgramList() != null) {
                SmallQuestionView smallQuestionView = (SmallQuestionView) holder.getView(R.id.small_question_view);
                if (item.getProgramList().getList() != null) {
                    smallQuestionView.setData(item.getProgramList().getList());
                    smallQuestionView.setItemClickListener((pos, tag) -> {
                        onQuestionClick(item, pos, tag);
                    });
                }
            }
        }

        private void onQuestionClick(HomeItem item, int pos, ProgramBean tag) {
            com.mimelor.retrofit.utils.Logger.log(TAG, "smallQuestionView onClick  tag " + tag);
            // Position 3 of the question view leads to the small question screen. Any other
            // position opens the tapped program.
            if (pos == 3) {
                NavDirections direction = HomeFragmentDirections.toSmallQuestionFragment();
                Navigation.findNavController(binding.getRoot()).navigate(direction);
            } else {
                openProgram(tag, item.getUrl());
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.home_small_question;
        }
    }

    /**
     * Shows a TYPE_HEADER item's icon drawable as the group title.
     */
    public class GroupTitleDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<HomeItem> {

        @Override
        public boolean isForViewType(HomeItem homeItem, int position) {
            return homeItem.getType() == HomeItem.TYPE_HEADER;
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder holder, HomeItem item, int position) {
            ((ImageView) holder.getView(R.id.group_item)).setImageDrawable(item.getIcon());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.home_group_title_item_layout;
        }
    }

    /**
     * Draws a TYPE_ITEM cell with cover image, album badge, charge badge and program name.
     */
    public class ProgramItemDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<HomeItem> {

        @Override
        public boolean isForViewType(HomeItem homeItem, int position) {
            return homeItem.getType() == HomeItem.TYPE_ITEM;
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder holder, HomeItem item, int position) {
            NiceImageView imageView = (NiceImageView) holder.getView(R.id.image_icon);
            XiaoYuApp.getInstance().getImageLoader().loadImage(imageView, item.getProgramBean().getImageUrl());

            // Type 1 is the type openProgram sends to the series screen, and only those programs
            // show the album badge.
            holder.getView(R.id.icon_album).setVisibility(item.getProgramBean().getType() == 1 ? View.VISIBLE : View.GONE);

            // The charge value is first mapped by ProgramUtils.getChargeType. 8 shows only the
            // time-free badge, 1, 2 and 3 show only the money badge, and any other value hides
            // both. Every branch sets both badges, so a reused holder never keeps a stale one.
            switch (ProgramUtils.getChargeType(item.getProgramBean().getCharge())) {
                case 8:
                    holder.getView(R.id.icon_time_free).setVisibility(View.VISIBLE);
                    holder.getView(R.id.icon_money).setVisibility(View.GONE);
                    break;
                case 1:
                    holder.getView(R.id.icon_time_free).setVisibility(View.GONE);
                    holder.getView(R.id.icon_money).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.getView(R.id.icon_time_free).setVisibility(View.GONE);
                    holder.getView(R.id.icon_money).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.getView(R.id.icon_time_free).setVisibility(View.GONE);
                    holder.getView(R.id.icon_money).setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.getView(R.id.icon_time_free).setVisibility(View.GONE);
                    holder.getView(R.id.icon_money).setVisibility(View.GONE);
            }

            ((TextView) holder.getView(R.id.title)).setText(item.getProgramBean().getName());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.home_program_item_layout;
        }
    }

    /**
     * Static, so the connection holds no reference to the fragment. It hands the bound binder to
     * PlayRepository and clears it with null when the service disconnects.
     */
    public static class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "onServiceConnected: ");
            // The cast requires the bound service to return a MusicPlayService.PlayBinder.
            PlayRepository.getInstance().setService((MusicPlayService.PlayBinder) iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "onServiceDisconnected: ");
            PlayRepository.getInstance().setService(null);
        }
    }

}
