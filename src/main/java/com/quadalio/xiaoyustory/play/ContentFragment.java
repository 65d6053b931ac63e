/*
 * Drives the now-playing screen from a PlayViewModel shared at activity scope: program title and
 * rotating cover, play/pause button, progress seek bar, and previous, next, menu and favorite
 * buttons. initViews binds the layout, obtains the view model and creates the seek handler, then
 * registers observers, which use both. Play-status changes set the cover rotation and button icon
 * and start or stop position polling. Resource-state changes show or hide a progress bar, which
 * also blocks the play button while visible. User drags on the seek bar are debounced into one
 * delayed seek message that seeks and then resumes polling, and login prompts and menu toggling go
 * through navigation and the PlayControls listener supplied by the host.
 */
package com.quadalio.xiaoyustory.play;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.MainActivity;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.databinding.ContentFragmentBinding;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.login.LoginFragmentDirections;
import com.quadalio.xiaoyustory.utils.ProgramUtils;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.widget.NotificationDialog;

import java.lang.ref.WeakReference;

public class ContentFragment extends BaseFragment<ContentFragmentBinding> implements View.OnClickListener {

    public static final String TAG = ContentFragment.class.getSimpleName();
    /**
     * What code marks pending seek messages on seekHandler; it is used both to cancel a queued
     * seek and to post a new one.
     */
    private static final int MSG_SEEK = 1;
    /**
     * Debounce window: a seek runs only once the user has stopped moving the bar for 500 ms.
     */
    private static final int MESSAGE_DELAY_MS = 500;
    private PlayViewModel viewModel;
    /**
     * Supplied by the host through setNavigationListener and cleared in onDestroy; used to toggle
     * the menu.
     */
    private PlayControls navigationListener;
    /**
     * Created in initViews before observeViewModel, because the seek bar listener posts to it.
     */
    private ViewModelHandler seekHandler;

    private void observeViewModel() {
        // For each new current program, sets the title and loads the type-0 image URL into the
        // cover, with the same default drawable passed for both placeholder slots.
        viewModel.getCurrentProgram().observe(this, new Observer<ProgramBean>() {
            @Override
            public void onChanged(@Nullable ProgramBean bean) {
                updateProgramInfo(bean);
            }

            public void updateProgramInfo(@Nullable ProgramBean bean) {
                if (bean != null) {
                    binding.setTitle(bean.getName());
                    XiaoYuApp.getInstance().getImageLoader().loadImage(binding.courseIcon, ProgramUtils
                            .getImageUrlByType(0, bean), R.drawable.play_picture_default, R.drawable.play_picture_default);
                }

            }
        });

        viewModel.loginRequired.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                handleLoginRequired(bool);
            }

            public void handleLoginRequired(@Nullable Boolean bool) {
                if (bool) {
                    // The flag is reset before the dialog is shown, so a later redelivery of the
                    // latest value (LiveData does this when an observer becomes active again)
                    // brings false and shows no second dialog.
                    viewModel.loginRequired.setValue(false);
                    NotificationDialog.showDialog(getActivity(), getString(R.string.string_need_to_login), new NotificationDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Toggles the menu through the host first, then navigates to the login
                            // destination.
                            navigationListener.toggleMenu();
                            Navigation.findNavController(binding.getRoot())
                                    .navigate(LoginFragmentDirections.toLoginFragment());
                        }
                    });
                }
            }
        });

        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress changes made in code arrive with fromUser
                // false and are ignored.
                if (fromUser) {
                    // Polling stops during the drag so position updates don't fight the user's
                    // input; the handler restarts it after seeking.
                    viewModel.stopPositionPolling();
                    // discard a pending seek so only the latest position is applied
                    seekHandler.removeMessages(MSG_SEEK);

                    Message msg = seekHandler.obtainMessage(MSG_SEEK);
                    // Maps bar progress to a position on the service's duration scale using float
                    // math, which avoids int overflow in duration times progress. Example:
                    // duration 300000, progress 25, max 100 gives 75000.
                    msg.arg1 = (int) (((float) PlayRepository.getInstance().getService().getDuration() * progress) / binding.progressSeekBar.getMax());
                    seekHandler.sendMessageDelayed(msg,
                            MESSAGE_DELAY_MS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Both observers follow this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.getPlayStatus().observe(this, (playStatus) -> updatePlayStatus(playStatus));
        viewModel.getPlayerResource().observe(this, (resource) -> updateResourceState(resource));

        // Puts focus on the play/pause button once the observers are set up.
        restoreFocus();
    }

    /**
     * The button icon and rotation are first set by updatePlayButton; the switch then sets
     * rotation again per state, so IDLE, PAUSE and ERROR all pause the cover.
     */
    private void updatePlayStatus(PlayStatus playStatus) {
        Log.i(TAG, "initView: playStatus = " + playStatus.name());

        updatePlayButton(playStatus);
        switch (playStatus) {
            case IDLE:
                binding.courseIcon.pauseRotation();
                break;
            case PLAYING:
                binding.courseIcon.startOrResume();
                break;
            case PAUSE:
                binding.courseIcon.pauseRotation();
                break;
            case ERROR:
                binding.courseIcon.pauseRotation();
                break;
        }
        // poll the position only while playing
        if (playStatus == PlayStatus.PLAYING) {
            viewModel.startPositionPolling();
        } else {
            // stop polling position
            viewModel.stopPositionPolling();
        }
    }

    /**
     * LOADING shows the progress bar and SUCCESS or ERROR hide it; ERROR also toasts the message.
     * While the bar is visible, onClick ignores the play button.
     */
    private void updateResourceState(Resource resource) {
        Log.i(TAG, "resource.getStatus() = " + resource.getStatus());

        switch (resource.getStatus()) {
            case ERROR:
                ToastUtils.getInstance().show(resource.getMessage());
                binding.progressBar.setVisibility(View.INVISIBLE);
                break;
            case SUCCESS:
                binding.progressBar.setVisibility(View.INVISIBLE);
                break;
            case LOADING:
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initViews() {
        // Lets data-bound expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        // Scoping to the activity makes this the same PlayViewModel instance that MenuFragment
        // gets with the same call.
        viewModel = ViewModelProviders.of(getActivity())
                .get(PlayViewModel.class);

        binding.setPlayViewModel(viewModel);
        binding.setClickListener(this);

        // The view model is created before the handler because the handler keeps a weak reference
        // to it.
        seekHandler = new ViewModelHandler(viewModel);
        observeViewModel();
    }

    /**
     * While playing, the button shows the pause image and the cover rotates; for any other status,
     * including null, it shows the play image and rotation pauses.
     */
    private void updatePlayButton(@Nullable PlayStatus status) {
        if (status == PlayStatus.PLAYING) {
            binding.courseIcon.startOrResume();
            binding.rewindButton.setImageResource(R.drawable.play_play_pause);
        } else {
            binding.courseIcon.pauseRotation();
            binding.rewindButton.setImageResource(R.drawable.play_play_button);
        }
    }


    public void setNavigationListener(PlayControls listener) {
        navigationListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_btn:
                // false steps to the previous track and true to the next, both through
                // viewModel.playNext.
                skipTrack(false);
                break;
            case R.id.next_btn:
                skipTrack(true);
                break;
            case R.id.menu_btn:
                navigationListener.toggleMenu();
                break;
            case R.id.favorite_btn:
                // Favoriting needs a login; unlike the loginRequired prompt, this confirm
                // navigates to login without toggling the menu.
                if (!viewModel.isLoggedIn()) {
                    NotificationDialog.showDialog(getActivity(), getString(R.string.string_need_to_login), new NotificationDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Navigation.findNavController(binding.getRoot())
                                    .navigate(LoginFragmentDirections.toLoginFragment());
                        }
                    });
                } else {
                    // Each click observes a fresh LiveData from toggleFavorite, whose states go to
                    // handleFavoriteResult.
                    viewModel.toggleFavorite().observe(this, response -> handleFavoriteResult(response)
                    );
                }
                break;
            case R.id.play_btn:
                // Ignores presses while the resource is loading, that is while the progress bar is
                // visible.
                if (binding.progressBar.getVisibility() == View.INVISIBLE) {
                    startPlayback();
                }
                break;
        }
    }

    /**
     * LOADING shows the host activity's progress dialog; ERROR and SUCCESS both close it and toast
     * the response message.
     */
    private void handleFavoriteResult(Resource response) {
        switch (response.getStatus()) {
            case ERROR:
                ((MainActivity) getActivity()).dismissProgressDialog();
                ToastUtils.getInstance().show(response.getMessage());
                break;
            case SUCCESS:
                ((MainActivity) getActivity()).dismissProgressDialog();
                ToastUtils.getInstance().show(response.getMessage());
                break;
            case LOADING:
                ((MainActivity) getActivity()).showProgressDialog();
                break;
        }
    }

    /**
     * playNext may return null, and then nothing is observed. Otherwise LOADING shows the
     * activity's progress dialog, SUCCESS closes it and ERROR closes it and toasts the message.
     */
    private void skipTrack(boolean next) {
        LiveData<Resource<Integer>> result = viewModel.playNext(next);
        if (result != null) {
            result.observe(this, new Observer<Resource<Integer>>() {
                @Override
                public void onChanged(@Nullable Resource<Integer> integerResource) {
                    handleResult(integerResource);
                }

                public void handleResult(@Nullable Resource<Integer> result) {
                    switch (result.getStatus()) {
                        case ERROR:
                            ((MainActivity) getActivity()).dismissProgressDialog();
                            ToastUtils.getInstance().show(result.getMessage());
                            break;
                        case SUCCESS:
                            ((MainActivity) getActivity()).dismissProgressDialog();
                            break;
                        case LOADING:
                            ((MainActivity) getActivity()).showProgressDialog();
                            break;
                    }
                }
            });
        }
    }

    private void startPlayback() {
        // Reads the view model back from the binding, which is the instance set in initViews.
        binding.getPlayViewModel().togglePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the host's listener so the fragment no longer holds it.
        navigationListener = null;
    }

    public void restoreFocus() {
        // The view named rewindButton is the play/pause button, as updatePlayButton shows.
        binding.rewindButton.requestFocus();
    }

    /**
     * Handler bound to the looper of the thread that creates it in initViews; it holds the view
     * model only through a weak reference.
     */
    private class ViewModelHandler extends Handler {
        private WeakReference<PlayViewModel> viewModelRef;

        private ViewModelHandler(PlayViewModel viewModel) {
            viewModelRef = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            // seek to target progress
            viewModelRef.get().seekTo(msg.arg1);
            // continue polling position
            viewModelRef.get().startPositionPolling();
        }
    }
}
