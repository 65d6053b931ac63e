/*
 * Shows the detail screen for the `ProgramBean` passed in the arguments: description page, episode
 * list, price state and up to two category tags. It also lets the user play, buy or favourite the
 * program. `onCreateView` asks the view model to load the program. `handleDetailResult` then fills
 * the subtitle, charge state, description web view and adapter, and the `isBusy` value it sets
 * decides which button is shown. Buying follows `submitOrder` → `handlePurchaseResult` →
 * `loadStatus` → `handleOrderState`, which reloads the program. `orderDialog` is shared between
 * the last two handlers so the pay dialog can be closed once the order state arrives.
 */
package com.quadalio.xiaoyustory.series;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.mimelor.basetoolslibrary.e.CommonAdapter;
import com.mimelor.basetoolslibrary.e.ViewHolder;
import com.mimelor.basetoolslibrary.utils.StringUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.BuildConfig;
import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.listener.SimpleClassifyListener;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.databinding.SeriesFragmentBinding;
import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.ProgramCategoryList;
import com.quadalio.xiaoyustory.entity.SeriesItem;
import com.quadalio.xiaoyustory.login.LoginFragmentDirections;
import com.quadalio.xiaoyustory.utils.DateUtils;
import com.quadalio.xiaoyustory.utils.ProgramUtils;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.widget.ConfirmDialog;
import com.quadalio.xiaoyustory.widget.CustomWebView;
import com.quadalio.xiaoyustory.widget.NotificationDialog;
import com.quadalio.xiaoyustory.widget.PayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>入参</p>
 * * programBean
 * <p>出参</p>
 * 无
 */
public class SeriesFragment extends BaseFragment<SeriesFragmentBinding>
    implements View.OnFocusChangeListener {
    public static final String TAG = SeriesFragment.class.getSimpleName();
    /**
     * Compared case-insensitively with the description URL, so the literal text "null" is treated
     * like a missing URL.
     */
    private static final String NULL_STRING = "null";
    /**
     * Caps the number of tag views: with 5 categories only the first 2 are shown.
     */
    private static final int MAX_TAG_COUNT = 2;
    private SeriesViewModel viewModel;
    private SeriesAdapter adapter;
    /**
     * Read here, before the adapter binds any row, because `convert` uses it for single-digit
     * indices.
     */
    private String totalFormat;
    /**
     * Kept so `handleOrderState` can dismiss the pay dialog later.
     */
    private PayDialog orderDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.series_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // `viewModel` is assigned only in `initViews`, so the next line depends on
        // `super.onCreateView` having led to `initViews`.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewModel.loadProgram(SeriesFragmentArgs.fromBundle(getArguments()).getProgramBean());
        // Uses the program the view model holds, so `loadProgram` must run first.
        XiaoYuApp.getInstance().getImageLoader().loadImage(binding.playImage, ProgramUtils.getImageUrlByType(4, viewModel.getProgram()));
        return view;
    }

    @Override
    protected void initViews() {
        // Resolved once and reused for each row.
        totalFormat = getString(R.string.common_index_format);
        viewModel = ViewModelProviders.of(this)
                            .get(SeriesViewModel.class);
        binding.setViewModel(viewModel);

        // The adapter lives in a fragment field and is reused when the view is rebuilt; only the
        // list it binds to is new.
        if (adapter == null) {
            adapter = new SeriesAdapter(new ArrayList<>(), R.layout.series_list_item);
            // Stable ids come from `getItemId`, which returns the row position.
            adapter.setHasStableIds(true);
        }
        binding.episodeList.setAdapter(adapter);
        // Needed for binding expressions that read LiveData to refresh.
        binding.setLifecycleOwner(this);

        initListeners();
        // Observers are attached after the adapter is set, because detail results fill the
        // adapter.
        observeViewModel();
    }

    private void initListeners() {
        // Draws the rating text struck through; `setFlags` replaces the paint's existing flags
        // with this single flag.
        binding.ratingText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.episodeList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // `canPlayItem` true goes to the play-or-buy path. Otherwise it navigates to play
                // with the program's `detailUrl`, the row item's id and type 1.
                if (viewModel.canPlayItem(position)) {
                    playOrPurchase();
                } else {
                    Navigation.findNavController(binding.getRoot())
                            .navigate(SeriesFragmentDirections.actionToPlayFragment(
                                    SeriesFragmentArgs.fromBundle(getArguments()).getProgramBean().getDetailUrl(),
                                    adapter.getItem(position).getId(),
                                    1));
                }
            }

        });
        // Turns off item animations for the episode list.
        binding.episodeList.setItemAnimator(null);
        // Focus changes on the bound views reach `onFocusChange`, which mirrors focus onto
        // `favoriteImage`.
        binding.setFocusChangeListener(this);
        // `posterImage` leads to play or purchase, and `backImage` to favouriting.
        binding.posterImage.setOnClickListener(view -> onPlayClick(view));
        binding.backImage.setOnClickListener(view -> onFavoriteClick(view));
    }

    private void onPlayClick(View view) {
        playOrPurchase();
    }

    private void onFavoriteClick(View view) {
        // A user who is not logged in gets a notice whose confirm navigates to login; nothing is
        // toggled.
        if (!viewModel.isLoggedIn()) {
            NotificationDialog.showDialog(getActivity(),
                                     getString(R.string.string_need_to_login),
                                     new NotificationDialog.OnConfirmListener() {
                                         @Override
                                         public void onConfirm() {
                                             Navigation.findNavController(binding.getRoot())
                                                     .navigate(LoginFragmentDirections.toLoginFragment());
                                         }
                                     });
            return;
        }
        // Each click observes the LiveData returned by `toggleFavorite`, scoped to this fragment's
        // lifecycle.
        viewModel.toggleFavorite().observe(SeriesFragment.this, resource -> handleFavoriteResult(resource));
    }

    /**
     * The casts require the host activity to be `MainActivity`. LOADING shows its progress dialog;
     * SUCCESS and ERROR both dismiss it and toast the message.
     */
    private void handleFavoriteResult(Resource<Integer> resource) {
        switch (resource.getStatus()) {
            case LOADING:
                ((MainActivity) getActivity()).showProgressDialog();
                break;
            case SUCCESS:
                ((MainActivity) getActivity()).dismissProgressDialog();
                ToastUtils.getInstance().show(resource.getMessage());
                break;
            case ERROR:
                ((MainActivity) getActivity()).dismissProgressDialog();
                ToastUtils.getInstance().show(resource.getMessage());
                break;
        }
    }

    private void playOrPurchase() {
        // Login is checked through the repository singleton, not through `viewModel.isLoggedIn()`.
        if (LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance())
                        .isLoginCompleted()) {
            viewModel.submitOrder();
        } else {
            showBuyDialog();
        }
    }

    /**
     * Created lazily once and reused on later calls.
     */
    private ConfirmDialog purchaseDialog;

    private void showBuyDialog() {
        if (purchaseDialog == null) {
            // `onReset` is the callback overridden on the listener passed as the confirm listener,
            // and it navigates to login.
            purchaseDialog = new ConfirmDialog(context);
            purchaseDialog.setMessage(R.string.string_buy_need_login)
                    .setConfirmListener(new SimpleClassifyListener() {
                        @Override
                        public void onReset() {
                            Navigation.findNavController(binding.getRoot())
                                    .navigate(SeriesFragmentDirections.actionToLoginFragment());
                        }
                    });
        }
        purchaseDialog.show();
    }

    private void observeViewModel() {
        viewModel.getDetailData().observe(this, new Observer<Resource<DetailInfoData>>() {
            @Override
            public void onChanged(@Nullable Resource<DetailInfoData> resource) {
                handleDetailResult(resource);
            }
        });
        viewModel.getOrderResult().observe(this, new Observer<Resource<CommonResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CommonResponse> resource) {
                handlePurchaseResult(resource);
            }
        });
        viewModel.getStatusResult().observe(this, new Observer<Resource<CommonResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CommonResponse> commonResponseResource) {
                handleOrderState(commonResponseResource);
            }
        });
        viewModel.getCategories().observe(SeriesFragment.this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showCategories((ProgramCategoryList) o);
            }

            public void showCategories(@Nullable ProgramCategoryList categoryList) {
                // Old tags are cleared first, so a repeated emission does not stack views.
                binding.tagLayout.removeAllViews();
                if (categoryList != null && categoryList.getList() != null) {
                    // The loop stops at whichever comes first, the list size or `MAX_TAG_COUNT`.
                    for (int i = 0; i < categoryList.getList()
                            .size() && i < MAX_TAG_COUNT; i++) {
                        // Inflated without a parent, then added to `tagLayout`; names are trimmed
                        // before display.
                        TextView text = (TextView) getLayoutInflater().inflate(R.layout.series_tag_item,
                                                                               null);
                        text.setText(categoryList.getList()
                                             .get(i)
                                             .getName()
                                             .trim());
                        binding.tagLayout.addView(text);
                    }
                }
            }
        });
        // A null value is ignored by `updateButtons`.
        viewModel.isBusy.observe(this, aBoolean -> updateButtons(aBoolean));
        binding.descriptionWeb.setWebViewCallBack(new CustomWebView.LoadErrorCallback() {
            @Override
            public void onLoadError() {
                // A load error leads to the same checked state as a missing description URL.
                binding.setChecked(true);
            }
        });
    }

    private void handleDetailResult(Resource<DetailInfoData> resource) {
        // A null resource is ignored. ERROR and LOADING do nothing on this screen.
        if (resource == null) return;
        switch (resource.getStatus()) {
            case SUCCESS: {
                DetailInfoData detailInfoData = resource.getData();
                if (detailInfoData != null) {
                    // A return code of "0", case-insensitive, is the success path; any other code
                    // shows the description as a toast.
                    if (detailInfoData.getReturnCode()
                            .equalsIgnoreCase("0")) {
                        // The subtitle reports the number of entries in the series list, 0 when
                        // there is none.
                        viewModel.subtitle.setValue(String.format(context
                                                                          .getString(R.string.total_story_format),
                                                                  resource.getData().getSeriesList() == null ? 0
                                                                          : resource.getData()
                                                                          .getSeriesList()
                                                                          .getList()
                                                                          .size()));
                        List<Charge> charges = viewModel.getDetailData()
                                .getValue()
                                .getData()
                                .getCharge();
                        // `resetCharge()` runs before every case. Case 1 is the only one that sets
                        // `isBusy` true and applies the first charge; cases 2 and 3 set a fixed
                        // `activityPrice` text; case 0 and the default only clear `isBusy`.
                        int chargeType = ProgramUtils.getChargeType(charges);
                        viewModel.resetCharge();
                        switch (chargeType) {
                            case 0:
                                setPurchaseState(false);
                                break;
                            case 1:
                                setPurchaseState(true);
                                // Case 1 reads index 0, so it needs a non-empty charges list.
                                viewModel.applyCharge(charges.get(0));
                                break;
                            case 2:
                                setPurchaseState(false);
                                viewModel.activityPrice.setValue(context
                                                                         .getString(R.string.have_to_buy));
                                break;
                            case 3:
                                setPurchaseState(false);
                                viewModel.activityPrice.setValue(context
                                                                         .getString(R.string.have_to_exchange));
                                break;
                            default:
                                setPurchaseState(false);
                                break;
                        }

                        String detailDescUrl = resource.getData()
                                .getDetailDescUrl();
                        // An empty or "null" URL sets the checked state and skips loading the web
                        // view.
                        if (StringUtils.isEmpty(detailDescUrl) || detailDescUrl.equalsIgnoreCase(NULL_STRING)) {
                            binding.setChecked(true);
                        } else {
                            binding.setChecked(false);
                            binding.descriptionWeb.loadUrl(detailDescUrl);
                        }

                        DetailInfoData.SeriesData data = resource.getData()
                                .getSeriesList();
                        // If there is no series list, the adapter keeps the rows it already shows.
                        if (data != null) {
                            showSeriesList(data);
                        }
                    } else {
                        ToastUtils.getInstance()
                                .show(detailInfoData.getDescription());
                    }
                }
                break;
            }
            case ERROR: {
                break;
            }
            case LOADING: {
                break;
            }
        }
    }

    private void handlePurchaseResult(Resource<CommonResponse> resource) {
        if (resource == null) return;
        switch (resource.getStatus()) {
            case SUCCESS:
                dismissProgressDialog();
                if (resource.getData() != null) {
                    // Result 1 starts `loadStatus` and, unless `BuildConfig.SKIP_PAY_DIALOG` is
                    // set, shows the pay dialog with the record id; other results toast the
                    // description.
                    if (resource.getData()
                                .getResult() == 1) {
                        viewModel.loadStatus();
                        if (!BuildConfig.SKIP_PAY_DIALOG) {
                            orderDialog = PayDialog.showDialog(getActivity(),
                                                          resource.getData()
                                                                  .getRecordId());
                        }
                    } else {
                        ToastUtils.getInstance()
                                .show(resource.getData()
                                           .getDescription());
                    }
                }
                break;
            case ERROR:
                dismissProgressDialog();
                ToastUtils.getInstance()
                        .show(resource.getMessage());
                break;
            case LOADING:
                showProgressDialog();
                break;
        }
    }

    private void handleOrderState(Resource<CommonResponse> resource) {
        if (resource == null) return;
        switch (resource.getStatus()) {
            case SUCCESS:
                // SUCCESS toasts the description, closes any pay dialog and reloads the program,
                // so the charge state and buttons refresh.
                ToastUtils.getInstance()
                        .show(resource.getData()
                                   .getDescription());
                if (orderDialog != null) orderDialog.dismiss();
                viewModel.loadProgram(SeriesFragmentArgs.fromBundle(getArguments()).getProgramBean());
                break;
            case ERROR:
                ToastUtils.getInstance()
                        .show(resource.getMessage());
                break;
            case LOADING:
                com.mimelor.retrofit.utils.Logger.log(TAG, "checkOrderState loading");
                break;
        }
    }

    private void updateButtons(Boolean aBoolean) {
        // `true` shows and focuses `posterImage`; `false` shows and focuses `backImage`; `null`
        // changes nothing.
        if (aBoolean != null)
            if (aBoolean) {
                binding.posterImage.setVisibility(View.VISIBLE);
                binding.backImage.setVisibility(View.GONE);
                binding.posterImage.requestFocus();
            } else {
                binding.posterImage.setVisibility(View.GONE);
                binding.backImage.setVisibility(View.VISIBLE);
                binding.backImage.requestFocus();
            }
    }

    private void setPurchaseState(boolean state) {
        // Writes only when the value differs, so observers do not rerun for an unchanged state.
        if (viewModel.isBusy.getValue() == null || viewModel.isBusy.getValue() != state)
            viewModel.isBusy.setValue(state);
    }

    private void showSeriesList(DetailInfoData.SeriesData seriesData) {
        // Replaces the adapter's whole list in place, then `notifyDataSetChanged` redraws every
        // row.
        adapter.getData()
                .clear();
        adapter.getData()
                .addAll(seriesData.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        binding.favoriteImage.setActivated(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the view model to cancel any order when the fragment is destroyed.
        viewModel.cancelOrder();
    }

    /**
     * Binds each `SeriesItem` to a row showing its index, name, duration and an icon chosen from
     * the program's charge type.
     */
    private class SeriesAdapter extends CommonAdapter<SeriesItem> {

        private SeriesAdapter(List<SeriesItem> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SeriesItem item, int position) {
            TextView indexText = (TextView) holder.getView(R.id.program_index_tv);
            TextView nameText = (TextView) holder.getView(R.id.program_name_tv);
            TextView durationText = (TextView) holder.getView(R.id.program_duration_tv);
            ImageView trialText = (ImageView) holder.getView(R.id.program_options_iv);
            // Rows are numbered from 1: position 0 gives index 1, formatted through `totalFormat`,
            // while position 9 gives the plain text "10".
            int index = position + 1;
            if (index < 10) {
                indexText.setText(String.format(totalFormat, index));
            } else {
                indexText.setText(String.valueOf(index));
            }
            nameText.setText(item.getName());
            // The duration is parsed with `Integer.parseInt`, so non-numeric text throws
            // `NumberFormatException`.
            durationText.setText(DateUtils.formatTime(Integer.parseInt(item.getDuration())));

            // Needs a current detail value; when its data is null the icon is left as it is.
            if (viewModel.getDetailData()
                        .getValue()
                        .getData() != null)
            {
                switch (ProgramUtils.getChargeType(viewModel.getDetailData()
                                                           .getValue()
                                                           .getData()
                                                           .getCharge())) {

                    // Charge type 1 shows the money icon, replaced by the audition icon when
                    // `getIsListener()` is 0; every other type hides the icon.
                    case 1:
                        trialText.setImageResource(R.drawable.money);
                        if (item.getIsListener() == 0)
                            trialText.setImageResource(R.drawable.play_icon_audition);
                        break;
                    case 2:
                    case 3:
                    default:
                        trialText.setVisibility(View.GONE);
                        break;
                }
            }
        }

        @Override
        protected void onViewHolderBound(ViewHolder holder, int i) {

        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the stable id declared in `initViews`.
            return position;
        }
    }

}
