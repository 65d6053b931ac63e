/*
 * Runs the playlist drawer: a list of programs from the shared PlayViewModel, drawn by
 * ProgramAdapter with numbering, highlight and charge icons. initViews loads format strings, binds
 * the adapter, creates a handler, requests programs and registers observers. When the current
 * program changes, the list redraws, a bookmark is recorded and loading the program detail is
 * debounced through the handler. Clicks on type-1 rows load that program's list; other rows are
 * selected directly or after a confirmation dialog. A record result of 1 opens a PayDialog and
 * watches the bookmark result, and back presses step up the menu levels through isFocusLocked.
 */
package com.quadalio.xiaoyustory.play;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimelor.basetoolslibrary.b.ListViewAdapter;
import com.quadalio.xiaoyustory.BuildConfig;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.databinding.MenuFragmentBinding;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.utils.ProgramUtils;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.WeakHandler;
import com.quadalio.xiaoyustory.widget.NotificationDialog;
import com.quadalio.xiaoyustory.widget.PayDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment<MenuFragmentBinding> implements AdapterView.OnItemClickListener {
    public static final String TAG = MenuFragment.class.getSimpleName();
    /**
     * Rows at positions 0 to 8 get their number through indexFormat; from position 9 the number is
     * shown as plain text.
     */
    private static final int MAX_NUMBERED_INDEX = 9;
    /**
     * Text colour for the highlighted row; all other rows are white.
     */
    private static final String SELECTED_COLOR = "#FF722C";
    /**
     * Delay before the detail of a newly current program is loaded.
     */
    private static final int DELAY_MS = 500;
    private PlayViewModel viewModel;
    private ProgramAdapter adapter;
    private PlayControls navigationListener;
    private String indexFormat;
    private String orderNotificationFormat;

    /**
     * Created in initViews; posts the delayed loadProgram calls so a newer program change can
     * cancel an older one.
     */
    private FragmentWeakRef handler;
    /**
     * Last PayDialog shown by handleRecordResponse; dismissed once the bookmark result succeeds.
     */
    private PayDialog loadingDialog;

    @Override
    protected void initViews() {

        indexFormat = getString(R.string.common_index_format);
        orderNotificationFormat = getString(R.string.pay_order_notification_format);

        binding.setLifecycleOwner(this);
        viewModel = ViewModelProviders.of(getActivity()).get(PlayViewModel.class);
        // Reuses the adapter if this fragment instance already has one, so its rows survive a
        // rebuilt view.
        if (adapter == null) {
            adapter = new ProgramAdapter(new ArrayList<>(), R.layout.menu_list_item);
        }
        binding.setAdapter(adapter);
        binding.setOnItemClickListener(this);

        handler = new FragmentWeakRef(this);

        loadPrograms();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getProgramList().observe(this, new Observer<List<ProgramBean>>() {
            @Override
            public void onChanged(@Nullable List<ProgramBean> programBeans) {
                handleProgramList(programBeans);
            }

            // Replaces the adapter's contents in place and redraws, so the bound list keeps the
            // same adapter object.
            public void handleProgramList(@Nullable List<ProgramBean> ps) {
                adapter.getData().clear();
                adapter.getData().addAll(ps);
                adapter.notifyDataSetChanged();
            }
        });

        // Both observers follow this fragment's lifecycle and share the activity-scoped view model
        // with ContentFragment.
        viewModel.getCurrentProgram().observe(this, (programBean) -> onProgramChanged(programBean));

        viewModel.getCommonResult().observe(this, (resource) -> handleRecordResponse(resource));
    }

    private void onProgramChanged(ProgramBean programBean) {
        if (programBean != null) {
            // Redraws the rows so the highlight follows the new current program.
            binding.getAdapter().notifyDataSetChanged();

            viewModel.recordBookmark();

            // Clears every pending post so quick changes load only the last program. Example:
            // changes at 0 ms and 300 ms give a single load, at 800 ms, for the second.
            handler.removeCallbacksAndMessages(null);
            // load chosen episode w. delay
            handler.postDelayed(() -> loadProgram(programBean), DELAY_MS);
        }
    }

    private void loadProgram(ProgramBean program) {
        viewModel.loadDetail(program);
    }

    /**
     * Null responses are ignored. LOADING shows the progress dialog and ERROR closes it and
     * toasts. On SUCCESS with data, result 1 starts watching the bookmark result through
     * restoreFocus and shows a PayDialog for the record id unless BuildConfig.PAY_DIALOG_DISABLED
     * is set; any other result toasts the description.
     */
    private void handleRecordResponse(Resource<CommonResponse> response) {
        if (response == null) {
            return;
        }

        switch (response.getStatus()) {
            case ERROR:
                dismissProgressDialog();
                ToastUtils.getInstance().show(response.getMessage());
                break;
            case SUCCESS:
                dismissProgressDialog();
                if (response.getData() != null) {
                    int result = response.getData().getResult();
                    if (result == 1) {
                        restoreFocus();
                        if (!BuildConfig.PAY_DIALOG_DISABLED) {
                            loadingDialog = PayDialog.showDialog(getActivity(), response.getData().getRecordId());
                        }
                    } else {
                        ToastUtils.getInstance().show(response.getData().getDescription());
                    }
                }
                break;
            case LOADING:
                showProgressDialog();
                break;
        }
    }

    /**
     * Despite its name, this observes the bookmark result: SUCCESS toasts the description, plays
     * from history and dismisses the last PayDialog; ERROR toasts the message and LOADING only
     * logs.
     */
    public void restoreFocus() {
        // check the order state
        viewModel.getBookmarkResult().observe(this, new Observer<Resource<CommonResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CommonResponse> response) {
                handleResult(response);
            }

            public void handleResult(@Nullable Resource<CommonResponse> response) {
                switch (response.getStatus()) {
                    case ERROR:
                        ToastUtils.getInstance().show(response.getMessage());
                        break;
                    case SUCCESS:
                        ToastUtils.getInstance().show(response.getData().getDescription());
                        viewModel.playFromHistory();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    case LOADING:
                        com.mimelor.retrofit.utils.Logger.log(TAG, "checkOrderState loading");
                        break;
                }
            }
        });
    }

    private void loadPrograms() {
        viewModel.requestPrograms(false);
    }

    /**
     * Restores the view model's page, then selects the playlist index, clamped so that -1 becomes
     * row 0. The selection is posted so it runs after the list has taken focus.
     */
    public void scrollToCurrentItem() {
        viewModel.restoreCurrentPage();
        int position = viewModel.getPlaylistIndex();
        Log.i(TAG, "position = " + position);
        position = position < 0 ? 0 : position;
        binding.listView.requestFocus();

        // Copied into a final local because the lambda cannot capture the reassigned position.
        int finalPosition = position;
        binding.listView.post(() -> selectItem(finalPosition));
    }

    private void selectItem(int position) {
        binding.listView.setSelection(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        // Type-1 rows open that program's list through loadProgram, and the result states go to
        // handleResultState.
        if (item instanceof ProgramBean && ((ProgramBean) item).getType() == 1) {
            viewModel.loadProgram((ProgramBean) item).observe(
                    this, new Observer<Resource<Integer>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Integer> result) {
                            handleResultState(result);
                        }
                    });
        } else {
            ProgramBean bean = (ProgramBean) item;
            // When canListenProgram is true, a confirmation dialog comes first and confirming
            // calls loadProgramDetail; otherwise the program is selected at once.
            if (ProgramUtils.canListenProgram(bean)) {
                showNotificationDialog(bean);
            } else {
                viewModel.selectProgram(bean);
            }
        }
    }

    /**
     * LOADING shows the progress dialog. SUCCESS closes it and selects the first row of the newly
     * loaded list, and ERROR closes it, toasts and logs the message.
     */
    private void handleResultState(Resource result) {
        switch (result.getStatus()) {
            case ERROR:
                dismissProgressDialog();
                ToastUtils.getInstance().show(result.getMessage());
                Log.i(TAG, result.getMessage());
                break;
            case SUCCESS:
                dismissProgressDialog();
                binding.listView.setSelection(0);
                break;
            case LOADING:
                showProgressDialog();
        }
    }

    private void showNotificationDialog(ProgramBean bean) {
        String title = viewModel.getTitle();
        Log.i(TAG, "[alex] -- showNotificationDialog programName = o" + title);
        // The dialog text is the order format filled with the view model's title, and confirming
        // loads the detail of the clicked program.
        NotificationDialog.showDialog(getActivity(), String.format(orderNotificationFormat, title), () -> selectProgram(bean));
    }

    private void selectProgram(ProgramBean bean) {
        viewModel.loadProgramDetail(bean);
    }

    /**
     * While the menu is open, this returns true and moves focus itself. At the root page the
     * drawer closes and focus goes to the playback controls; otherwise the menu goes back one
     * level and the root program's row is selected in a posted call.
     */
    @Override
    public boolean isFocusLocked() {
        if (navigationListener.isMenuOpen()) {
            // Read before goBack runs, so the posted selection uses the root index as it was
            // before stepping back.
            int index = viewModel.getRootProgramIndex();
            if (!viewModel.goBack()) {
                navigationListener.toggleMenu();
            } else {
                // Posted so the selection is applied after the list has processed the change from
                // goBack.
                binding.listView.post(() -> scrollToPosition(index));
            }
            return true;
        } else {
            return super.isFocusLocked();
        }
    }

    private void scrollToPosition(int index) {
        binding.listView.setSelection(index);
    }

    public void setNavigationListener(PlayControls listener) {
        navigationListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigationListener = null;
    }

    /**
     * Binds each program row: number, name, highlight colour and a trailing icon picked from type
     * and charge.
     */
    private class ProgramAdapter extends ListViewAdapter<ProgramBean> {
        private ProgramAdapter(List<ProgramBean> programList, int layoutId) {
            super(programList, layoutId);
        }

        @Override
        public void convert(com.mimelor.basetoolslibrary.b.ListViewHolder holder, ProgramBean t, int position) {
            TextView index = (TextView) holder.getView(R.id.index_tv);
            TextView name = (TextView) holder.getView(R.id.name_tv);
            ImageView more = (ImageView) holder.getView(R.id.more_iv);

            // Example: position 8 shows "9" through indexFormat, and position 9 shows the plain
            // text "10".
            if (position < MAX_NUMBERED_INDEX) {
                index.setText(String.format(indexFormat, String.valueOf(position + 1)));
            } else {
                index.setText(String.valueOf(position + 1));
            }
            int programId = t.getId();
            // Colours are set in every branch because row views are reused and could keep a
            // previous row's highlight; with no current program every row is white.
            if (viewModel.getCurrentProgram().getValue() != null) {
                int rootProgramId = viewModel.getRootProgramId();
                // A row is highlighted when its id equals the current program's id or the root
                // program's id.
                boolean highlighted = programId == viewModel.getCurrentProgram().getValue().getId() || programId == rootProgramId;
                name.setTextColor(highlighted ? Color.parseColor(SELECTED_COLOR) : Color.WHITE);
                index.setTextColor(highlighted ? Color.parseColor(SELECTED_COLOR) : Color.WHITE);
            } else {
                name.setTextColor(Color.WHITE);
                index.setTextColor(Color.WHITE);
            }
            // Made visible first because a reused row may have been hidden by an earlier row whose
            // icon was GONE.
            more.setVisibility(View.VISIBLE);
            if (t.getType() == 1) {
                more.setImageResource(R.drawable.play_more_icon);
            } else if (ProgramUtils.getChargeType(t.getCharge()) == 1) {
                //是否可以试听
                if (t.getIsListener() == 0) {
                    //试听
                    more.setImageResource(R.drawable.play_icon_audition);
                } else {
                    //显示付费标志
                    more.setImageResource(R.drawable.money);
                }
            } else {
                more.setVisibility(View.GONE);
            }
            name.setText(t.getName());
        }
    }

    /**
     * Handler type holding this fragment through WeakHandler; MenuFragment uses it only to post
     * and cancel delayed loadProgram calls.
     */
    static class FragmentWeakRef extends WeakHandler<MenuFragment> {

        public FragmentWeakRef(MenuFragment host) {
            super(host);
        }
    }
}
