/*
 * Runs a three-pane TV screen with a primary category list, a subcategory list and a paged program
 * grid, all backed by one activity-scoped ClassifyViewModel, so selections and the saved program
 * position outlast this fragment's views. Clicks go to the view model, and its LiveData observers
 * refill the adapters. D-pad handlers on each list move focus between the panes and to navigation.
 * A program click saves its position and navigates to a series or play screen; when the view is
 * rebuilt, initViews refocuses the selected subcategory and reselects the saved program.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.classify.ClassifyViewModel;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.SecondaryClassifyFragmentBinding;
import com.quadalio.xiaoyustory.entity.CategoryBean;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for displaying a categorized list.
 */
public class SecondaryClassifyFragment extends BaseFragment<SecondaryClassifyFragmentBinding> {
    private ClassifyViewModel viewModel;
    private CategoryAdapter categoryAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private ProgramAdapter programAdapter;
    /**
     * Set when a subcategory is picked so that the next successful program list scrolls the grid
     * to the top; cleared once used or when a program is opened.
     */
    private boolean pendingScrollToTop = false;
    /**
     * Mirrors the grid's own has-more flag so the key handler can tell when the end has been
     * reached.
     */
    private boolean hasMoreData = true;

    @Override
    protected void initViews() {
        // Scoped to the activity rather than to this fragment, so the same instance and its
        // LiveData outlive this fragment's views.
        viewModel = ViewModelProviders.of(getActivity(), ViewModelFactories.provideClassifyViewModelFactory()).get(ClassifyViewModel.class);
        binding.setClassifyViewModel(viewModel);
        binding.setLifecycleOwner(this);
        //一级目录
        categoryAdapter = new CategoryAdapter();
        binding.primaryList.setAdapter(categoryAdapter);
        binding.primaryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryAdapter.setOnItemClickListener(new BaseBindingAdapter.EmptyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewModel.selectCategory(position);
            }
        });
        observeViewModel();

        //二级目录
        subCategoryAdapter = new SubCategoryAdapter();
        binding.secondaryList.setAdapter(subCategoryAdapter);
        binding.secondaryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        subCategoryAdapter.setOnItemClickListener(new BaseBindingAdapter.EmptyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewModel.selectSubCategory(position);
                pendingScrollToTop = true;
                //重新选择栏目，需要重置加载更多
                hasMoreData = true;
                binding.storyList.setHasMoreData(true);
            }
        });

        //节目列表
        programAdapter = new ProgramAdapter();
        programAdapter.setHasStableIds(true);
        binding.storyList.setItemAnimator(null);
        binding.storyList.setAdapter(programAdapter);
        programAdapter.setOnItemClickListener(new BaseBindingAdapter.EmptyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignore clicks until a program list with data has loaded, because position
                // indexes into that list.
                if (viewModel.getProgramList().getValue() == null
                        || viewModel.getProgramList().getValue().getData() == null
                        || viewModel.getProgramList().getValue().getData().getList() == null) {
                    return;
                }
                // Opening a program cancels any pending scroll so that coming back does not jump
                // away from the saved position.
                pendingScrollToTop = false;
                //记录选中的节目
                viewModel.setSavedProgramPosition(position);
                //进入详情页
                ProgramBean programBean = viewModel.getProgramList().getValue().getData().getList().get(position);
                // Type 1 opens the series screen with the whole bean; any other type plays by id,
                // passing the selected category's list URL and type 2.
                if (programBean.getType() == 1) {
                    //进入专辑
                    Navigation.findNavController(binding.getRoot()).navigate(SecondaryClassifyDirections.actionToSeries(programBean));
                } else {
                    //进入播放
                    Navigation.findNavController(binding.getRoot()).navigate(SecondaryClassifyDirections.actionToPlay(viewModel.getSelectedCategory().getProgramListUrl(), programBean.getId(), 2));
                }
            }
        });
        //加载更多
        binding.storyList.setOnLoadMoreListener(() -> observeLoadMore());
        //控制焦点
        binding.storyList.setOnKeyDownListener(event -> handleProgramKey(event));
        binding.primaryList.setOnKeyDownListener(event -> handleCategoryKey(event));
        binding.secondaryList.setOnKeyDownListener(event -> handleSubCategoryKey(event));
        // Each time the views are built, refocus the remembered subcategory; scrollAndFocus posts
        // the focus call so it runs after layout.
        scrollAndFocus(binding.secondaryList, subCategoryAdapter, viewModel.getSelectedSubCategoryPosition());
        binding.storyList.post(() -> restoreSelection());
    }

    /**
     * Subscribes to the view model's paging status each time the grid asks for more and always
     * reports the request as taken; a null LiveData is skipped.
     */
    private boolean observeLoadMore() {
        final LiveData<Resource<Boolean>> liveData = viewModel.getProgramListStatus();
        if (liveData != null) {
            liveData.observe(this, this::handleMoreData);
        }
        return true;
    }

    /**
     * 加载更多数据处理
     *
     * @param resource 请求结果
     */
    private void handleMoreData(final Resource<Boolean> resource) {
        // Only SUCCESS is acted on, so LOADING and ERROR leave the flags unchanged. A true result
        // calls loadPrograms and keeps paging on; false or null data turns paging off both on the
        // grid and here.
        if (resource == null)
            return;
        if (resource.getStatus().equals(Resource.Status.SUCCESS)) {
            if (resource.getData() != null && resource.getData()) {
                viewModel.loadPrograms();
                hasMoreData = true;
            } else {
                binding.storyList.setHasMoreData(false);
                hasMoreData = false;
            }
        }
    }

    /**
     * 节目列表按键处理
     *
     * @param event 按键事件
     * @return true 已处理
     */
    private boolean handleProgramKey(KeyEvent event) {
        // LEFT moves focus to the selected subcategory if there is one, otherwise it falls through
        // to false and the grid's default handling; UP always hands focus to navigation.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (subCategoryAdapter.getSelectedView() != null) {
                subCategoryAdapter.getSelectedView().requestFocus();
                return true;
            }
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            requestNavigationFocus();
            return true;
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Once paging has ended, a DOWN near the bottom shows a toast and is consumed. For
            // example, with 20 items, selected position 16 gives 16+4 >= 20 and shows the toast,
            // while position 15 gives 19 and the key passes on.
            if (!hasMoreData) {
                if (binding.storyList.getSelectedPosition() + 4 >= binding.storyList.getItemCount()) {
                    ToastUtils.getInstance().showResId(R.string.no_more_data);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean handleCategoryKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            focusSubCategoryList();
            return true;
        }
        return false;
    }

    private boolean handleSubCategoryKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Sends focus back to the primary list but still returns false, so the recycler view's
            // own dispatch also runs.
            restoreFocus();
            return false;
        }
        return false;
    }

    private void restoreSelection() {
        binding.storyList.setSelection(viewModel.getSavedProgramPosition());
    }

    private void restoreFocus() {
        // Setting loading to true records that focus has gone to the primary list, and
        // isFocusLocked reads this. If no category view is remembered, scroll to the selected
        // position and focus it after layout.
        viewModel.loading.setValue(true);
        View selectedView = categoryAdapter.getSelectedView();
        if (selectedView == null) {
            scrollAndFocus(binding.primaryList, categoryAdapter, viewModel.getSelectedCategoryPosition());
        }
        if (selectedView != null)
            selectedView.requestFocus();
    }

    private void focusSubCategoryList() {
        // Clears that marker, then focuses the remembered subcategory or, failing that, the first
        // child; with an empty list nothing gets focus.
        viewModel.loading.setValue(false);
        View selectedView = subCategoryAdapter.getSelectedView();
        if (selectedView == null) {
            selectedView = binding.secondaryList.getChildAt(0);
        }
        if (selectedView != null)
            selectedView.requestFocus();
    }

    private void scrollAndFocus(SecondaryClassifyRecyclerView classifyRecyclerView, BaseBindingAdapter baseBindingAdapter, int position) {
        classifyRecyclerView.scrollToPosition(position);
        classifyRecyclerView.post(() -> focusItemAt(classifyRecyclerView, position, baseBindingAdapter));
    }

    private static void focusItemAt(SecondaryClassifyRecyclerView classifyRecyclerView, int position, BaseBindingAdapter adapter) {
        // Turns an adapter position into a child index by subtracting the first visible position:
        // position 7 with first visible 5 gives child 2. If the item is off screen, getChildAt
        // returns null and nothing is focused or selected.
        View child = classifyRecyclerView.getChildAt(position - classifyRecyclerView.getFirstVisiblePosition());
        if (child != null) {
            child.requestFocus();
            adapter.setSelectedView(child);
        }
    }

    private void observeViewModel() {
        //观察一级目录
        viewModel.getSubCategories().observe(this, resource -> handleCategories(resource));
        //观察二级目录
        viewModel.getCategories().observe(this, categoryBeans -> handleSubCategories(categoryBeans));
        //观察节目列表
        viewModel.getProgramList().observe(this, listResource -> handleProgramList(listResource));
    }

    private void handleCategories(Resource<Map<CategoryBean, List<CategoryBean>>> resource) {
        // Null resources or data are dropped before the status is checked; only the map's keys
        // become primary items, in the key set's iteration order.
        if (resource == null || resource.getData() == null) {
            return;
        }
        switch (resource.getStatus()) {
            case SUCCESS:
                categoryAdapter.setItems(new ArrayList<>(resource.getData().keySet()));
                break;
        }

    }

    private void handleSubCategories(List<CategoryBean> categoryBeans) {
        subCategoryAdapter.setItems(categoryBeans);
    }

    private void handleProgramList(Resource<ProgramListLocal> listResource) {
        if (listResource == null)
            return;
        // Every status shows or dismisses the progress dialog. On success the pending scroll is
        // posted after setItems and cleared, so it runs once.
        switch (listResource.getStatus()) {
            case SUCCESS:
                dismissProgressDialog();
                if (listResource.getData() != null) {
                    programAdapter.setItems(listResource.getData().getList());
                    if (pendingScrollToTop) {
                        binding.storyList.post(this::scrollToTop);
                        pendingScrollToTop = false;
                    }
                }
                break;
            case ERROR:
                dismissProgressDialog();
                break;
            case LOADING:
                showProgressDialog();
                break;
        }
    }

    private void scrollToTop() {
        binding.storyList.scrollToPosition(0);
    }

    @Override
    public boolean isFocusLocked() {
        // While focus is in the primary list (loading is true), pull it back to the subcategory
        // list and report locked; otherwise reset the saved program position to 0 and defer to the
        // base class.
        if (viewModel.loading.getValue() != null && viewModel.loading.getValue()) {
            //重新定位子栏目焦点
            focusSubCategoryList();
            return true;
        }
        viewModel.setSavedProgramPosition(0);
        return super.isFocusLocked();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.secondary_classify_fragment;
    }
}
