/*
 * Shows the question list in a TV recycler view and drives loading through SmallQuestionViewModel.
 * onCreate starts the first load and observes the page LiveData. initViews builds the adapter with
 * a group-title delegate and an item delegate, sends the recycler's load-more callback to
 * loadMore, and handles selection and clicks. A load-more SUCCESS carrying true re-runs
 * loadQuestions, and each page SUCCESS replaces the whole adapter list. Each observer's current
 * LiveData is kept in a field so the old source can be unsubscribed before a new one is observed.
 */
package com.quadalio.xiaoyustory.smallquestion;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.databinding.SmallQuestionFragmentBinding;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;

import java.util.ArrayList;
import java.util.List;

public class SmallQuestionFragment extends BaseFragment<SmallQuestionFragmentBinding> {
    private static final String TAG = "SmallQuestionFragment";

    private SmallQuestionViewModel viewModel;

    private QuestionAdapter adapter;

    private LiveData<Resource<QuestionPage>> questionsLiveData;

    private LiveData<Resource<Boolean>> loadMoreLiveData;

    /**
     * On SUCCESS the adapter list is cleared and refilled rather than appended to, so every page
     * delivered must already hold all the rows to be shown.
     */
    private Observer<Resource<QuestionPage>> questionsObserver = new Observer<Resource<QuestionPage>>() {
        @Override
        public void onChanged(@Nullable Resource<QuestionPage> questionPageResource) {
            handleQuestions(questionPageResource);
        }

        public void handleQuestions(@Nullable Resource<QuestionPage> listResource) {
            com.mimelor.retrofit.utils.Logger.log(TAG, "listResource.getPlayStatus().name() =" + listResource.getStatus().name());
            switch (listResource.getStatus()) {
                case LOADING:
                    break;
                case SUCCESS:
                    adapter.getData().clear();
                    adapter.addAll(listResource.getData().getItems());
                    // The total stored on the adapter feeds the index tip built in onItemSelected.
                    adapter.setTotalCount(listResource.getData().getTotalNum());
                    adapter.notifyDataSetChanged();
                    break;
                case ERROR:
                    break;
            }
        }
    };

    /**
     * Reacts to a load-more request. Only a SUCCESS whose data is true triggers a reload of the
     * question list, while false or null data leaves the list as it is.
     */
    private Observer<Resource<Boolean>> loadMoreObserver = new Observer<Resource<Boolean>>() {
        @Override
        public void onChanged(@Nullable Resource<Boolean> booleanResource) {
            handleLoadMore(booleanResource);
        }

        public void handleLoadMore(@Nullable final Resource<Boolean> listResource) {
            com.mimelor.retrofit.utils.Logger.log(TAG, listResource.getStatus().name());
            com.mimelor.retrofit.utils.Logger.log(TAG, "" + listResource.getData());
            switch (listResource.getStatus()) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (listResource.getData() != null && listResource.getData()) {
                        if (questionsLiveData != null){
                            // loadQuestions returns the view model's single questionsData, so
                            // removing the observer first and observing again re-attaches it
                            // cleanly and delivers the fresh LOADING value.
                            questionsLiveData.removeObserver(questionsObserver);
                        }
                        questionsLiveData = viewModel.loadQuestions();
                        questionsLiveData.observe(SmallQuestionFragment.this, questionsObserver);
                    }
                    break;
                case ERROR:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.small_question_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory supplies the two repositories the view model's constructor needs.
        // ViewModelProviders keeps the same instance across configuration changes.
        viewModel = ViewModelProviders.of(this,ViewModelFactories.provideSmallQuestionViewModelFactory()).get(SmallQuestionViewModel.class);
        questionsLiveData = viewModel.loadQuestions();
        // Observing with the fragment as owner ties delivery to the fragment's lifecycle rather
        // than to its view's lifecycle.
        questionsLiveData.observe(this, questionsObserver);
    }

    @Override
    protected void initViews() {
        // The adapter is created once and survives view recreation, so its data is kept when
        // initViews runs again and only the recycler binding is redone.
        if (adapter == null) {
            adapter = new QuestionAdapter(new ArrayList<QuestionItem>());
            adapter.addItemViewDelegate(new GroupTitleDelegate());
            adapter.addItemViewDelegate(new QuestionItemDelegate());
            // Stable ids come from getItemId, which returns the position.
            adapter.setHasStableIds(true);
        }

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemSpacing(0, 0);
        binding.recyclerView.setItemAnimator(null);

        binding.setLifecycleOwner(this);

        // loadMore returns true every time, including when the view model refuses a request
        // because one is already running.
        binding.recyclerView.setOnLoadMoreListener(() -> loadMore());

        binding.recyclerView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                com.mimelor.retrofit.utils.Logger.log(TAG, "position = " + position);
                // Negative positions are ignored. Otherwise the tip shows the selected row's
                // number and the adapter total, and this applies to group rows as well.
                if (position >= 0) {
                    binding.indexTipText.setText(String.format(getString(R.string.index_tip), adapter.getData().get(position).getNumber(), adapter.getTotalCount()));
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A program of type 1 plays the program's own detail URL with type 1. Any other
                // program type plays the row's detail URL with type 2, and both branches pass the
                // program id.
                QuestionItem execItem = adapter.getData().get(position);
                if (execItem.getProgram().getType() == 1) {
                    NavGraphDirections.ActionPlayFragment action = NavGraphDirections.toPlayFragment(execItem.getProgram().getDetailUrl(), execItem.getProgram().getId(), 1);
                    Navigation.findNavController(binding.getRoot()).navigate(action);
                } else {
                    NavGraphDirections.ActionPlayFragment action = NavGraphDirections.toPlayFragment(execItem.getDetailUrl(), execItem.getProgram().getId(), 2);
                    Navigation.findNavController(binding.getRoot()).navigate(action);
                }
            }
        });
    }

    /**
     * Renders TYPE_GROUP rows with the group-title layout and shows the row's title.
     */
    public class GroupTitleDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<QuestionItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.small_question_group_title;
        }

        @Override
        public boolean isForViewType(QuestionItem item, int position) {
            return item.getType() == QuestionItem.TYPE_GROUP;
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder holder, QuestionItem data, int position) {
            ((TextView) holder.getView(R.id.title)).setText(data.getTitle());
        }
    }

    /**
     * Renders TYPE_ITEM rows and shows the program's name, not the row title.
     */
    public class QuestionItemDelegate implements com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<QuestionItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.small_question_item;
        }

        @Override
        public boolean isForViewType(QuestionItem item, int position) {
            return item.getType() == QuestionItem.TYPE_ITEM;
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.e.ViewHolder holder, QuestionItem data, int position) {
            ((TextView) holder.getView(R.id.title)).setText(data.getProgram().getName());
        }
    }


    /**
     * A multi-type adapter that also stores the total count used by the index tip.
     */
    public class QuestionAdapter extends com.mimelor.basetoolslibrary.e.MultiItemTypeAdapter<QuestionItem> {

        private int totalCount;

        public QuestionAdapter(List<QuestionItem> mDatas) {
            super(mDatas);
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        protected void onViewHolderBound(com.mimelor.basetoolslibrary.e.ViewHolder holder, int position) {

        }

        @Override
        public long getItemId(int position) {
            // The id is the position. Because the list is replaced wholesale, ids follow the index
            // rather than the item's identity.
            return position;
        }
    }

    /**
     * Swaps to the LiveData returned by viewModel.loadMore. That value is null while a load-more
     * is already running, and then the old observer has been removed and nothing new is observed.
     */
    private boolean loadMore() {

        if (loadMoreLiveData != null) {
            loadMoreLiveData.removeObserver(loadMoreObserver);
        }
        loadMoreLiveData = viewModel.loadMore();
        if (loadMoreLiveData != null) {
            loadMoreLiveData.observe(this, loadMoreObserver);
        }

        return true;
    }
}
