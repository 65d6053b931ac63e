/*
 * Shows the user's favorites in a list with an edit mode, where tapping an entry deletes it and a
 * clear button deletes all entries after confirmation. The view model owns the edit flag, the
 * favorites LiveData and the delete result, and the fragment observes all three and pushes them
 * into the adapter. A successful delete returns an id that the adapter removes locally, and the
 * adapter reports an emptied list so the no-data view appears. Outside edit mode, a tap records
 * the position and navigates to playback.
 */
package com.quadalio.xiaoyustory.collection;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.classify.listener.SimpleClassifyListener;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.CollectionFragmentBinding;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.entity.FavoriteData;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;
import com.quadalio.xiaoyustory.widget.ConfirmDialog;

public class CollectionFragment extends BaseFragment<CollectionFragmentBinding> {

    private CollectionAdapter adapter;
    private CollectionViewModel viewModel;
    private ConfirmDialog clearDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_fragment;
    }

    @Override
    protected void initViews() {
        // The view model is scoped to this fragment and built by the factory that supplies its two
        // repositories.
        viewModel = ViewModelProviders.of(this, ViewModelFactories.provideCollectionViewModelFactory()).get(CollectionViewModel.class);
        // This must run before observeViewModel(), because getFavorites() returns the LiveData that
        // loadFavorites() assigns.
        viewModel.loadFavorites();
        observeViewModel();
        binding.enterEditButton.setOnClickListener(v -> enterEditMode(v));
        binding.exitEditButton.setOnClickListener(v -> exitEditMode(v));
        binding.clearButton.setOnClickListener(v -> onDeleteClick(v));
        adapter = new CollectionAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseBindingAdapter.EmptyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The edit flag's value may be null, so it is checked before unboxing. In edit
                // mode the tapped favorite is only sent for deletion, and its row leaves the list
                // later, when handleDeleteResult sees a successful result.
                if(viewModel.getEditMode().getValue() != null && viewModel.getEditMode().getValue()) {
                    viewModel.deleteFavorite(adapter.getItem(position));
                } else {
                    viewModel.setCurrentPosition(position);
                    ProgramBean bean = toProgramBean(adapter.getItem(position));
                    // A type 1 entry passes its detail url with play type 1; any other type passes
                    // an empty url with play type 3.
                    if(bean.getType() == 1) {
                        Navigation.findNavController(binding.getRoot()).navigate(CollectionFragmentDirections.actionToPlayFragmentDirections(bean.getDetailUrl(), bean.getId(), 1));
                    } else {
                        Navigation.findNavController(binding.getRoot()).navigate(CollectionFragmentDirections.actionToPlayFragmentDirections("", bean.getId(), 3));
                    }
                }
            }
        });
        // Shows the no-data view once removals empty the adapter.
        adapter.setEmptyListener(() -> showEmptyView());
        binding.recyclerView.setFocusable(false);
    }

    private void enterEditMode(View v) {
        viewModel.getEditMode().setValue(true);
    }

    private void exitEditMode(View v) {
        viewModel.getEditMode().setValue(false);
    }

    private void onDeleteClick(View v) {
        // A null or empty list shows a toast instead of opening the confirm dialog.
        if(adapter.getItems() == null || adapter.getItems().size() <= 0) {
            ToastUtils.getInstance().showResId(R.string.string_do_not_have_collection);
            return;
        }
        showClearDialog();
    }

    private void showEmptyView() {
        binding.noDataView.setVisibility(View.VISIBLE);
    }

    private void observeViewModel() {
        viewModel.getEditMode().observe(this, v -> setEditMode(v));
        viewModel.getFavorites().observe(this, v -> handleFavoriteResult(v));
        viewModel.getDeleteResult().observe(this, v -> handleDeleteResult(v));
    }

    /**
     * A null flag counts as false. Entering edit mode swaps the buttons, scrolls to the first row
     * and turns navigation focus off; leaving it restores the buttons and focus.
     */
    private void setEditMode(Boolean editMode) {
        if(editMode != null && editMode) {
            adapter.setEditMode(true);
            binding.exitEditButton.setVisibility(View.VISIBLE);
            binding.clearButton.setVisibility(View.VISIBLE);
            binding.enterEditButton.setVisibility(View.GONE);
            scrollToPositionDelayed(0);
            setNavigationFocusable(false);
        } else {
            adapter.setEditMode(false);
            binding.enterEditButton.setVisibility(View.VISIBLE);
            binding.exitEditButton.setVisibility(View.GONE);
            binding.clearButton.setVisibility(View.GONE);
            setNavigationFocusable(true);
        }
    }

    private void handleFavoriteResult(Resource<FavoriteData> resource) {
        // A resource without data is ignored whatever its status, so the progress dialog only
        // changes for resources that carry data.
        if(resource == null || resource.getData() == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                showProgressDialog();
                break;
            case SUCCESS:
                dismissProgressDialog();
                adapter.setItems(resource.getData().getList());
                // The no-data view is hidden only for a non-empty list; an empty result leaves its
                // visibility as it was.
                if(resource.getData().getList() != null && resource.getData().getList().size() > 0) {
                    binding.noDataView.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                dismissProgressDialog();
                break;
        }
    }

    private void handleDeleteResult(Resource<CommonResponse> resource) {
        if(resource == null || resource.getData() == null) {
            return;
        }
        switch (resource.getStatus()) {
            case SUCCESS:
                // On success, the result field is taken as the id of the favorite to drop from the
                // adapter; other statuses are ignored.
                adapter.removeById(resource.getData().getResult());
                break;
        }
    }

    /**
     * While edit mode is on, a focus-lock query leaves edit mode and returns true, which consumes
     * it; otherwise the base class decides.
     */
    @Override
    public boolean isFocusLocked() {
        if(viewModel.getEditMode().getValue() != null && viewModel.getEditMode().getValue()) {
            viewModel.getEditMode().setValue(false);
            return true;
        }
        return super.isFocusLocked();

    }

    private void scrollToPositionDelayed(int i) {
        // Posting queues the selection on the view's message queue, so it runs after the rebind
        // that setEditMode starts.
        binding.recyclerView.post(() -> scrollToPosition(i));
    }

    private void scrollToPosition(int i) {
        binding.recyclerView.setSelection(i);
    }

    private void showClearDialog() {
        // The dialog is built once and reused. Its confirm callback reads the adapter's items when
        // it fires, so it deletes whatever the list holds at that moment.
        if(clearDialog == null) {
            clearDialog = new ConfirmDialog(context);
            clearDialog.setMessage(R.string.string_sure_clear_collection)
                    .setConfirmListener(new SimpleClassifyListener() {
                        @Override
                        public void onReset() {
                            viewModel.deleteFavorites(adapter.getItems());
                        }
                    });
        }
        clearDialog.show();
    }

    /**
     * Copies only the id, type, detail url and name, which is all the tap handler reads.
     */
    private ProgramBean toProgramBean(Favorite item) {
        ProgramBean bean = new ProgramBean();
        bean.setId(item.getId());
        bean.setType(item.getType());
        bean.setDetailUrl(item.getDetailUrl());
        bean.setName(item.getName());
        return bean;
    }
}
