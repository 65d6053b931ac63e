/*
 * Shows a list of bookmarked programs loaded through HistoryViewModel and opens the play screen
 * for a tapped entry. initViews sets up the adapter, gets the ViewModel from the factory and
 * observes its bookmark LiveData. Each emitted Resource goes to renderResource, which toggles the
 * progress dialog and switches between the list and the empty view. A tap stores the position in
 * the ViewModel, converts the bookmark to a ProgramBean and navigates. The stored position is
 * selected again after each successful load.
 */
package com.quadalio.xiaoyustory.history;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.HistoryFragmentBinding;
import com.quadalio.xiaoyustory.entity.BookMark;
import com.quadalio.xiaoyustory.entity.BookmarkData;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;

public class HistoryFragment extends BaseFragment<HistoryFragmentBinding> {
    private HistoryViewModel viewModel;
    @Override
    protected int getLayoutId() {
        return R.layout.histroty_fragment;
    }

    @Override
    protected void initViews() {
        final HistoryListAdapter adapter = new HistoryListAdapter();
        binding.historyRecyclerView.setAdapter(adapter);
        // Because the ViewModel is scoped to this fragment, the same instance, with its stored
        // position, comes back each time initViews runs while the fragment lives.
        viewModel = ViewModelProviders.of(this, ViewModelFactories.provideHistoryViewModelFactory()).get(HistoryViewModel.class);
        // getBookmarks is null when no bookmark URL was set, and then nothing is observed and this
        // fragment never switches between the list and the empty view.
        if (viewModel.getBookmarks() != null) {
            viewModel.getBookmarks().observe(this, resource -> renderResource(adapter, resource));
        }
        adapter.setOnItemClickListener(new BaseBindingAdapter.EmptyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored until a load has delivered data, because the bookmark is read
                // from the LiveData's current value and not from the adapter.
                if(viewModel.getBookmarks()==null||viewModel.getBookmarks().getValue()==null||
                        viewModel.getBookmarks().getValue().getData()==null) {
                    return;
                }
                // The position is stored before navigating so restoreFocus can select this row
                // again when the list is next rendered.
                viewModel.setPosition(position);
                BookMark bookMark = viewModel.getBookmarks().getValue().getData().getList().get(position);
                ProgramBean programBean = toProgramBean(bookMark);
                // detailUrl must be non-null, or ActionToPlayFragment's constructor throws
                // IllegalArgumentException.
                Navigation.findNavController(binding.getRoot())
                        .navigate(HistoryFragmentDirections.actionToPlayFragment(programBean.getDetailUrl(),programBean.getId(), 4));
            }
        });
    }

    /**
     * LOADING shows the dialog. ERROR only hides it and leaves the views as they were. SUCCESS
     * hides it and shows the list if it has at least one item, and the empty view otherwise.
     */
    private void renderResource(HistoryListAdapter adapter, Resource<BookmarkData> resource) {
        if(resource==null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                showProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                break;
            case SUCCESS:
                dismissProgressDialog();
                if(resource.getData()==null||resource.getData().getList()==null||resource.getData().getList().size()<=0) {
                    binding.historyRecyclerView.setVisibility(View.INVISIBLE);
                    binding.emptyHistoryView.setVisibility(View.VISIBLE);
                }else {
                    adapter.setItems(resource.getData().getList());
                    binding.historyRecyclerView.setVisibility(View.VISIBLE);
                    binding.emptyHistoryView.setVisibility(View.INVISIBLE);
                    // The call is posted so the selection runs after the new items have been
                    // handed to the view, not in the same pass that sets them.
                    binding.historyRecyclerView.post(()-> restoreFocus());
                }
                break;
        }

    }

    private void restoreFocus() {
        binding.historyRecyclerView.setSelection(viewModel.getPosition());
    }

    /**
     * Only these five fields are copied, and the navigation above reads just detailUrl and id from
     * the result.
     */
    private ProgramBean toProgramBean(BookMark bookMark) {
        ProgramBean programBean = new ProgramBean();
        programBean.setId(bookMark.getId());
        programBean.setType(bookMark.getType());
        programBean.setDetailUrl(bookMark.getDetailUrl());
        programBean.setName(bookMark.getName());
        programBean.setTerminalStateUrl(bookMark.getTerminalStateUrl());
        return programBean;
    }
}
