/*
 * Splash screen that plays a bundled audio clip and logs in once the network is up. initViews
 * creates the view model, starts the audio and registers for network changes; each new connected
 * state calls startLogin. A login with return code "0" moves the bar to 50 and loads the category
 * list, whose success moves it to 100 and opens home. A rejected login clears the stored verify
 * key and opens the login screen. The network listener is removed again in onDestroy.
 */
package com.quadalio.xiaoyustory.welcome;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.navigation.Navigation;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.databinding.WelcomeFragmentBinding;
import com.quadalio.xiaoyustory.entity.CategoryList;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.utils.NetworkStateManager;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.ViewModelFactories;

import java.io.IOException;

public class WelcomeFragment extends BaseFragment<WelcomeFragmentBinding> implements NetworkStateManager.NetworkChangeListener {

    /**
     * openFd needs this asset stored uncompressed in the APK; otherwise it throws an IOException
     * that initMediaPlayer only logs, and no audio plays.
     */
    private static final String WELCOME_AUDIO_FILE = "welcome_start.mp3";
    private static final String WELCOME_LOG_TAG = "WelcomeFragment";
    private WelcomeViewModel viewModel;
    private MediaPlayer player;
    /**
     * TYPE_NONE means no connected state has been seen yet, or the last state was a disconnect.
     */
    private int networkState = NetworkStateManager.TYPE_NONE;
    /**
     * Kept so a later startLogin can detach the observer from the previous login request.
     */
    private LiveData<Resource<AAAReturnData>> loginResult;

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_fragment;
    }

    @Override
    protected void initViews() {
        viewModel = ViewModelProviders.of(this, ViewModelFactories.provideWelcomeViewModelFactory()).get(WelcomeViewModel.class);

        initMediaPlayer();
        // viewModel must already be set at this point, because a network callback calls
        // startLogin, which uses it.
        NetworkStateManager.getInstance().addListener(this);

    }

    private void startLogin() {
        String mobileKey = XiaoYuApp.getString("MOBILE_KEY", "");
        String verifyKey = XiaoYuApp.getString("VERIFY_KEY", "");

        // A stored mobile key without a verify key opens the login screen after one second. This
        // case is reached after a rejected login clears VERIFY_KEY. Every other case sends a login
        // request, including no mobile key at all.
        if (!TextUtils.isEmpty(mobileKey) && TextUtils.isEmpty(verifyKey)) {
            binding.getRoot().postDelayed(this::navigateToLogin, 1000);
        } else {
            // The fragment is the lifecycle owner, so the observer is removed when the fragment is
            // destroyed. An earlier login's observer is removed first, so only the latest counts.
            if (loginResult != null) {
                loginResult.removeObservers(this);
            }
            loginResult = viewModel.getLoginResult();
            loginResult.observe(this, this::handleLoginResult);
        }
    }

    private void navigateToLogin() {
        Navigation.findNavController(binding.getRoot()).navigate(WelcomeDirections.toLoginAction());
    }

    private void handleLoginResult(Resource<AAAReturnData> resource) {
        if (resource == null) {
            return;
        }
        Log.d(WELCOME_LOG_TAG, "onChanged: resource == null");

        switch (resource.getStatus()) {
            case LOADING:
                Log.d(WELCOME_LOG_TAG, "onChanged: getHomeCategoryList loading");
                break;
            case SUCCESS:
                // Compared as "0".equals(...), so a null return code takes the rejection branch.
                if ("0".equals(resource.getData().getReturnCode())) {
                    binding.seekBar.setProgress(50);
                    observeCategoryList();
                    Log.d(WELCOME_LOG_TAG, "onChanged: getHomeCategoryList success");
                } else {
                    // Clearing the verify key makes the next startLogin take the
                    // delayed-navigation branch whenever a mobile key is stored.
                    XiaoYuApp.putString("VERIFY_KEY", "");
                    ToastUtils.getInstance().show(resource.getData().getDescription());
                    Navigation.findNavController(binding.getRoot()).navigate(WelcomeDirections.toLoginAction());
                }
                break;
            case ERROR:
                Log.d(WELCOME_LOG_TAG, "onChanged: getHomeCategoryList error");
                ToastUtils.getInstance().show(resource.getMessage());
                break;
        }
    }

    /**
     * Runs from initViews, so getActivity() is expected to be non-null. prepare() blocks until the
     * clip is ready, and the clip starts at once.
     */
    private void initMediaPlayer() {
        player = new MediaPlayer();
        player.setOnCompletionListener(this::onPlaybackCompleted);
        AssetManager assets = getActivity().getAssets();
        AssetFileDescriptor fileDescriptor;
        try {
            fileDescriptor = assets.openFd(WELCOME_AUDIO_FILE);
            player.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // setDataSource has already taken the descriptor's offset and length, so it is closed
            // before prepare.
            fileDescriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // The player is released after one full playback; it must not be used after this.
        player.release();
    }

    private void observeCategoryList() {
        // Each call adds another observer for this fragment. It runs after each login whose return
        // code is "0".
        viewModel.getCategoryResult().observe(this, this::handleCategoryLoad);
    }

    private void handleCategoryLoad(Resource<CategoryList> resource) {
        // Unlike a null login result, which is ignored, a null category result counts as a failed
        // login.
        if (resource == null) {
            ToastUtils.getInstance().showResId(R.string.login_failed);
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                Log.d(WELCOME_LOG_TAG, "onChanged: load loading");
                break;
            case SUCCESS:
                Log.d(WELCOME_LOG_TAG, "onChanged: load success");
                binding.seekBar.setProgress(100);
                Navigation.findNavController(binding.getRoot()).navigate(WelcomeDirections.toHomeAction());
                break;
            case ERROR:
                Log.d(WELCOME_LOG_TAG, "onChanged: load error");
                ToastUtils.getInstance().showResId(R.string.login_failed);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the manager would still hold the fragment and call startLogin on a
        // destroyed view.
        NetworkStateManager.getInstance().removeListener(this);
    }

    @Override
    public void onNetworkChanged(int state) {
        // Each disconnect shows a toast and is kept, so the next connected state runs the login
        // flow again. A repeat of the same connected state is ignored, so login is not restarted.
        // A different connected state runs the login flow again.
        if (state == NetworkStateManager.TYPE_NONE) {
            networkState = state;
            ToastUtils.getInstance().showResId(R.string.network_error);
        } else {
            if (networkState == state) {
                return;
            }
            networkState = state;
            startLogin();
        }
    }
}
