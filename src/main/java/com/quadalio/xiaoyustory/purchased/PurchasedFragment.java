/*
 * Shows the user's purchased orders in a two-column grid: the view model's order resource drives a
 * progress dialog and switches between the grid and an empty view, and a tap opens the play screen
 * for the tapped order with type 1.
 */
package com.quadalio.xiaoyustory.purchased;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.AdapterView;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.databinding.PurchasedFragmentBinding;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.entity.OrderBean;
import com.quadalio.xiaoyustory.entity.OrderList;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;

public class PurchasedFragment extends BaseFragment<PurchasedFragmentBinding> {
    private static final int COLUMN_COUNT = 2;

    @Override
    protected void initViews() {
        final PurchasedViewModel model = ViewModelProviders.of(this, ViewModelFactories.providePurchasedViewModelFactory()).get(PurchasedViewModel.class);
        final PurchasedAdapter adapter = new PurchasedAdapter();
        binding.gridView.setNumColumns(COLUMN_COUNT);
        binding.gridView.setAdapter(adapter);
        binding.gridView.requestFocus();
        model.getOrders().observe(this, resource -> updateOrders(adapter, resource));
        binding.gridView.setOnItemClickListener((adapterView, view, position, id) -> onItemClick(model, adapterView, view, position, id));
    }

    private void updateOrders(PurchasedAdapter adapter, Resource resource) {
        if (resource == null) {
            return;
        }

        // LOADING shows the dialog; SUCCESS and ERROR both dismiss it, and ERROR leaves the grid,
        // the empty view and the adapter as they were.
        switch (resource.getStatus()) {
            case LOADING:
                showProgressDialog();
                break;
            case SUCCESS:
                // Only a non-empty list replaces the adapter's data; an empty or missing list
                // shows noDataView and keeps the adapter's previous list behind the hidden grid.
                if (resource.getData() != null && ((OrderList) resource.getData()).getOrderList() != null
                        && ((OrderList) resource.getData()).getOrderList().size() > 0) {
                    adapter.setOrderList((OrderList) resource.getData());
                    binding.gridView.setVisibility(View.VISIBLE);
                    binding.noDataView.setVisibility(View.INVISIBLE);
                } else {
                    binding.gridView.setVisibility(View.INVISIBLE);
                    binding.noDataView.setVisibility(View.VISIBLE);
                }
                dismissProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                break;
        }
    }

    private void onItemClick(final PurchasedViewModel model, final AdapterView adapterView, final View view, final int i, final long it) {
        // The order is read from the view model's current value, the same list the adapter was
        // given on SUCCESS, so position i indexes it directly; clicks before any data arrives are
        // ignored.
        if (model.getOrders().getValue() == null || model.getOrders().getValue().getData() == null) return;
        if (model.getOrders().getValue().getData().getOrderList() == null) return;

        OrderBean bean = model.getOrders().getValue().getData().getOrderList().get(i);
        // detailUrl must be non-null, or the action constructor throws IllegalArgumentException.
        Navigation.findNavController(binding.getRoot()).navigate(PurchasedFragmentDirections.actionToPlayFragment(bean.getDetailUrl(), bean.getId(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchased_fragment;
    }
}
