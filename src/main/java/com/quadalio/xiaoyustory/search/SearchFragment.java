/*
 * Drives the search screen: an on-screen TV keyboard writes into the view model's searchText,
 * whose observer clears the results and starts a search, and paged results fill a TvRecyclerView
 * whose load-more callback asks for the next page. History and hot-word tags are inflated into
 * flow layouts, and tapping one copies its text into the keyboard. Tapping a result records it in
 * history and navigates to the series or play screen. While results show, isFocusLocked hides them
 * and clears the text instead of deferring to the base class.
 */
package com.quadalio.xiaoyustory.search;

import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.shehuan.niv.NiceImageView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.databinding.SearchFragmentBinding;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.entity.HotWords;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.utils.ProgramUtils;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.widget.FlowLayout;
import com.quadalio.xiaoyustory.widget.KeyboardDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment<SearchFragmentBinding> implements View.OnClickListener {
    public static final String FRAGMENT_TAG = "SearchFragment";
    /**
     * Keyboard positions that get their own backgrounds and are also handed to TvKeyBoardListener.
     */
    private static final int KEYBOARD_EMPTY_KEY = 9;
    private static final int KEYBOARD_BACKSPACE_KEY = 11;

    private SearchViewModel viewModel;
    private SearchResultAdapter resultAdapter;

    @Override
    protected void initViews() {
        // No factory is passed, unlike the purchased screen, so the default provider factory
        // builds SearchViewModel.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        binding.setSearchViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.setOnClickListener(this);
        // initContent must run before observeViewModel, because it creates resultAdapter, which
        // the results and search-text observers use.
        initContent();
        observeViewModel();
    }

    private void initContent() {
        initKeyboard();
        // The adapter lives on the fragment, so a rebuilt view reuses the same instance and its
        // data.
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(new ArrayList<>());
        }
        resultAdapter.setHasStableIds(true);

        binding.resultList.setAdapter(resultAdapter);
        binding.resultList.setItemAnimator(null);
        binding.resultList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // History is recorded before navigating, using the same position that picks the
                // bean.
                viewModel.addProgramHistory(position);
                ProgramBean bean = (ProgramBean) resultAdapter.getData().get(position);
                // Type 1 items open the series screen with the whole bean; every other item opens
                // the play screen with the current keyword, the item id and type 5.
                NavDirections directions = (1 == bean.getType() ?
                        SearchFragmentDirections.actionToSeriesFragment(bean) :
                        SearchFragmentDirections.actionToPlayFragment(viewModel.getKeyword(), bean.getId(), 5));
                Navigation.findNavController(binding.getRoot()).navigate(directions);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }
        });

        binding.resultList.setOnLoadMoreListener(() -> loadMore());

        // Loads saved history once the views exist; it reaches the screen through getHistory's
        // observer.
        viewModel.loadHistory();
    }

    /**
     * Asks for the next page and returns true; the outcome comes back through getLoadState and is
     * handled in handleLoadMore.
     */
    private boolean loadMore() {
        viewModel.loadNextPage();
        return true;
    }

    private void initKeyboard() {
        com.mimelor.tvkeyboard.TvKeyBoardAdapter keyboardAdapter = new com.mimelor.tvkeyboard.TvKeyBoardAdapter(viewModel.getKeyboardKeys(),
                R.layout.search_keyboard_item){
            @Override
            public void convert(com.mimelor.tvkeyboard.KeyViewHolder viewHolder, String item, int position) {
                View containerView = viewHolder.getView(R.id.search_keyboard_item_container);
                // Only these two positions get special backgrounds; every other key keeps the
                // layout's default.
                if (position == KEYBOARD_EMPTY_KEY) {
                    containerView.setBackgroundResource(R.drawable.search_keyboard_empty_bg);
                } else if (position == KEYBOARD_BACKSPACE_KEY) {
                    containerView.setBackgroundResource(R.drawable.search_keyboard_backspace_bg);
                }

                TextView firstTextView = (TextView) viewHolder.getView(R.id.first_tv);
                TextView secondTextView = (TextView) viewHolder.getView(R.id.second_tv);
                // A key label is split into its first character and the rest, e.g. "2abc" shows
                // "2" and "abc"; a one-character label hides the second view, and an empty label
                // leaves both views untouched.
                if (item.length() > 0) {
                    if (item.length() > 1) {
                        firstTextView.setText(String.valueOf(item.charAt(0)));
                        secondTextView.setText(item.substring(1));
                    } else {
                        firstTextView.setText(String.valueOf(item.charAt(0)));
                        secondTextView.setVisibility(View.GONE);
                    }
                }
            }
        };
        binding.keyboard.setAdapter(keyboardAdapter, new com.mimelor.tvkeyboard.TvKeyBoardListener(binding.keyboard) {
            @Override
            public void onMultiCharKey(View view, String item, int position) {
                KeyboardDialog keyboardDialog = new KeyboardDialog(SearchFragment.this.getContext(), item,
                        text -> applyKeyword(text));
                // showAsDropDown places the popup below the key, so the y offset first moves up by
                // the key's height and then centres; for a 100x80 key and a 200x160 dialog the
                // offsets are -50 and -120, putting the dialog's centre on the key's centre.
                keyboardDialog.showAsDropDown(view,
                        (view.getWidth() - keyboardDialog.getWidth()) / 2,
                        -view.getHeight() + (view.getHeight() - keyboardDialog.getHeight())/2
                );
            }

            @Override
            public void onTextChanged(String item) {
                // Every text change goes through searchText, whose observer runs
                // onSearchTextChanged.
                viewModel.searchText.setValue(item);
            }

            private void applyKeyword(final String keyword) {
                // A character chosen in the popup is appended to the keyboard's text rather than
                // replacing it.
                binding.keyboard.appendText(keyword);
            }
        }, KEYBOARD_EMPTY_KEY, KEYBOARD_BACKSPACE_KEY);
    }

    private void observeViewModel() {
        viewModel.getHistory().observe(this, list -> updateHistory(list));

        viewModel.getHotWords().observe(this, resource -> showHotWords(resource));

        viewModel.getPrograms().observe(this, list -> showResults(list));

        viewModel.getLoadState().observe(this, resource -> handleLoadMore(resource));

        viewModel.searchText.observe(this, text -> onSearchTextChanged(text));
    }

    private void updateHistory(final List list) {
        // Tags are appended to historyFlowLayout; only the empty_btn branch of onClick removes
        // them.
        addTagViews(viewModel.extractHistoryKeys(list), binding.historyFlowLayout);
        if (list == null || list.size() <= 0) {
            viewModel.emptyVisible.setValue(false);
        } else {
            viewModel.emptyVisible.setValue(true);
        }
    }

    private void showHotWords(final Resource resource) {
        if (resource == null) {
            return;
        }
        // Hot words are shown only on SUCCESS; loading and error emissions are ignored.
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            addTagViews(((HotWords)resource.getData()).getKeywordList(), binding.hotFlowLayout);
        }
    }

    private void showResults(final List list) {
        if (list == null || list.size() <= 0) {
            // loadingVisible is true when the result list is null or empty and false once results
            // exist.
            viewModel.loadingVisible.setValue(true);
        } else {
            viewModel.loadingVisible.setValue(false);
        }
        // The adapter's list is rebuilt from scratch, so each emission must carry every loaded
        // result, not only the newest page.
        resultAdapter.getData().clear();
        resultAdapter.addAll(list);
        resultAdapter.notifyDataSetChanged();
    }

    private void handleLoadMore(final Resource resource) {
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                break;
            case SUCCESS:
                // A true payload reruns search with the current searchText; false or null turns
                // off load-more on the list and shows the no_more_data toast.
                if (resource.getData() != null && (boolean)resource.getData()) {
                    viewModel.search(viewModel.searchText.getValue());
                } else {
                    binding.resultList.setHasMoreData(false);
                    ToastUtils.getInstance().showResId(R.string.no_more_data);
                }
                break;
        }
    }

    private void onSearchTextChanged(final String searchText) {
        // Old results are dropped before the new search so they never mix with results for the new
        // text.
        resultAdapter.clear();
        viewModel.search(searchText);
        // Non-empty text re-enables load-more, which handleLoadMore may have turned off; empty
        // text still calls search but hides the result area.
        if (!TextUtils.isEmpty(searchText)) {
            binding.resultList.setHasMoreData(true);
        } else {
            viewModel.resultVisible.setValue(false);
        }
    }

    private void addTagViews(final List<String> tags, final FlowLayout parent) {
        if (tags != null) {
            for (String tag : tags) {
                // Each tag gets its own view with this fragment as click handler, so a tap lands
                // in onClick's else branch.
                TextView tagView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.search_history_item, null);
                tagView.setOnClickListener(this);
                tagView.setText(tag);
                parent.addView(tagView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than empty_btn is treated as a tag and cast to TextView, so only
        // TextViews may reach the else branch.
        if (view.getId() == R.id.empty_btn) {
            binding.historyFlowLayout.removeAllViews();
            viewModel.clearHistory();
        } else {
            String item = ((TextView) view).getText().toString();
            binding.keyboard.getEditText().setText(item);
            binding.keyboard.getEditText().setSelection(item.length());
        }
    }

    @Override
    public boolean isFocusLocked() {
        // A null resultVisible counts as hidden; while results show, the first call hides them,
        // clears the text and returns true, and the next call falls through to the base class.
        if (viewModel.resultVisible.getValue() != null && viewModel.resultVisible.getValue()) {
            viewModel.resultVisible.setValue(false);
            binding.keyboard.getEditText().setText("");
            return true;
        }
        return super.isFocusLocked();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment;
    }

    private class ProgramItemDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<ProgramBean> {
        @Override
        public boolean isForViewType(ProgramBean item, int position) {
            // Accepts every item except those with id -1; as the only registered delegate, it
            // renders all result items.
            return item.getId() != -1;
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder holder, ProgramBean item, int position) {
            NiceImageView albumCoverView = (NiceImageView) holder.getView(R.id.image_icon);
            XiaoYuApp.getInstance().getImageLoader().loadImage(albumCoverView, item.getImageUrl());
            holder.getView(R.id.icon_album).setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            // Charge types 1 to 3 show the money icon, 8 shows the time-free icon, and any other
            // type hides both; both icons are set each time because holders are reused.
            switch (ProgramUtils.getChargeType(item.getCharge())) {
                case 1:
                case 2:
                case 3:
                    holder.getView(R.id.icon_time_free).setVisibility(View.GONE);
                    holder.getView(R.id.icon_money).setVisibility(View.VISIBLE);
                    break;
                case 8:
                    holder.getView(R.id.icon_time_free).setVisibility(View.VISIBLE);
                    holder.getView(R.id.icon_money).setVisibility(View.GONE);
                    break;
                default:
                    holder.getView(R.id.icon_time_free).setVisibility(View.GONE);
                    holder.getView(R.id.icon_money).setVisibility(View.GONE);
                    break;
            }
            ((TextView)holder.getView(R.id.title)).setText(item.getName());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.search_item_layout;
        }
    }

    private class SearchResultAdapter extends com.mimelor.basetoolslibrary.e.MultiItemTypeAdapter<ProgramBean> {
        private SearchResultAdapter(List<ProgramBean> data) {
            super(data);
            addItemViewDelegate(new ProgramItemDelegate());
        }

        @Override
        protected void onViewHolderBound(com.mimelor.basetoolslibrary.e.ViewHolder viewHolder, int position) {

        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when items before it are removed or
            // inserted.
            return position;
        }
    }
}
