/*
 * Shows the category list and, when a sub category is clicked, records the selection in
 * ClassifyViewModel and then navigates to the secondary classify screen. The view model is scoped
 * to the hosting activity, so the selection and loaded data outlive this fragment's view. Each
 * successful load refills CategoryAdapter and puts focus back on the saved sub category. Loading
 * and error states only show or dismiss the progress dialog.
 */
package com.quadalio.xiaoyustory.classify;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.listener.SimpleClassifyListener;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.ClassifyFragmentBinding;
import com.quadalio.xiaoyustory.entity.CategoryBean;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;

import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment<ClassifyFragmentBinding> {
    private static final String TAG = "ClassifyFragment";
    private CategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.classify_fragment;
    }

    @Override
    protected void initViews() {
        // Using getActivity() as scope shares one ClassifyViewModel instance with other fragments
        // of the same activity.
        viewModel = ViewModelProviders.of(getActivity(), ViewModelFactories.provideClassifyViewModelFactory())
                .get(ClassifyViewModel.class);

        observeData();

        adapter = new CategoryAdapter();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Draws dashed lines under the category rows.
        binding.recyclerView.addItemDecoration(new DashedDividerDecoration());

        adapter.setItemClickListener(new SimpleClassifyListener() {
            @Override
            public void onItemClick(int categoryPosition, int subCategoryPosition) {
                // selectCategory must run first, because it fills the sub category list that
                // selectSubCategory indexes into.
                viewModel.selectCategory(categoryPosition);
                viewModel.selectSubCategory(subCategoryPosition);
                Navigation.findNavController(binding.getRoot()).navigate(ClassifyActions.actionToSecondaryClassify());
            }
        });
    }

    private ClassifyViewModel viewModel;

    private void restoreFocus() {
        final int categoryPosition = viewModel.getSelectedCategoryPosition();
        int subCategoryPosition = viewModel.getSelectedSubCategoryPosition();
        // The row is scrolled into view first, and focusing is posted to run after the layout
        // pass, when the row and its grid have attached children. For example, category 3 and sub
        // category 2 focus the third cell of row 3's grid.
        binding.recyclerView.scrollToPosition(categoryPosition);
        binding.recyclerView.post(() -> {
            focusItem(categoryPosition, subCategoryPosition);
        });
    }

    /**
     * Row categoryPosition must be laid out and subCategoryPosition an attached child of its
     * grid. Otherwise a lookup returns null and this call throws.
     */
    private void focusItem(int categoryPosition, int subCategoryPosition) {
        ViewGroup child = binding.recyclerView.getLayoutManager().findViewByPosition(categoryPosition).findViewById(R.id.rv_type_list);
        // getChildAt takes a child index, which matches the adapter position only while the grid's
        // first item is its first attached child.
        View childAt = child.getChildAt(subCategoryPosition);
        childAt.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared loading flag, so updateVisibility switches the content back to
        // visible.
        viewModel.loading.setValue(false);
    }

    private void observeData() {
        viewModel.getSubCategories().observe(this, this::handleResource);
    }

    private void handleResource(Resource<Map<CategoryBean, List<CategoryBean>>> resource) {
        if (resource == null) {
            return;
        }

        // Statuses other than these three are ignored. ERROR keeps the rows already shown.
        switch (resource.getStatus()) {
            case SUCCESS:
                dismissProgressDialog();
                Log.d(TAG, "initObserves: load success");
                // setData is given the data unchecked, and it requires a non-null map.
                adapter.setData(resource.getData());
                restoreFocus();
                break;
            case ERROR:
                dismissProgressDialog();
                Log.d(TAG, "initObserves: load error");
                break;
            case LOADING:
                showProgressDialog();
                Log.d(TAG, "initObserves: loading");
        }
    }

}
