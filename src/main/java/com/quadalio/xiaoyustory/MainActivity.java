/*
 * Hosts the app's navigation graph in a NavHostFragment and surrounds it with shared chrome: a
 * clock and music bar driven by MainViewModel, a navigation container that hides while certain
 * fragments are resumed, and exit, waiting and subtitle dialogs. initData wires the view model and
 * registers fragment lifecycle callbacks on the nav host's child manager. onDestroy removes those
 * callbacks again, logs out and stops the upgrade service. Key and back handling look at the nav
 * host's primary child fragment to decide whether to show a dialog, ignore the event or pass it
 * on. startUpgradeService gates the service on the storage permission and finishes in
 * onRequestPermissionsResult when a permission request is needed.
 */
package com.quadalio.xiaoyustory;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.quadalio.xiaoyustory.databinding.ActivityMainBinding;
import com.quadalio.xiaoyustory.base.BaseActivity;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.login.LoginFragment;
import com.quadalio.xiaoyustory.mine.MineFragment;
import com.quadalio.xiaoyustory.play.PlayFragment;
import com.quadalio.xiaoyustory.play.PlayFragmentDirections;
import com.quadalio.xiaoyustory.play.PlayStatus;
import com.quadalio.xiaoyustory.purchased.PurchasedFragment;
import com.quadalio.xiaoyustory.series.SeriesFragment;
import com.quadalio.xiaoyustory.upgrade.UpgradeService;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.welcome.WelcomeFragment;
import com.quadalio.xiaoyustory.widget.ExitDialog;
import com.quadalio.xiaoyustory.widget.SubTitleDialog;
import com.quadalio.xiaoyustory.widget.WaitingDialog;

import java.util.Objects;

/**
 * Acts as the click listener bound into the layout through binding.setClickListener, so onClick
 * below handles the bound view's clicks.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Created lazily by showExitDialog and set back to null by dismissExitDialog, so each dismiss
     * forces a fresh dialog on the next show.
     */
    private ExitDialog exitDialog;
    /**
     * Created lazily on first show and then kept for the activity's lifetime, so repeated show and
     * dismiss calls reuse one dialog.
     */
    private WaitingDialog progressDialog;
    private MainViewModel viewModel;
    /**
     * Built once in initData and reused for every start and stop, so the toast extra set by
     * startUpgradeService stays on it for later starts.
     */
    private Intent upgradeServiceIntent = null;
    /**
     * Optional hook run by onClick before it navigates to the play screen; setting null turns the
     * hook off.
     */
    private View.OnClickListener extraClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Scoping the view model to this activity keeps the clock and play status alive across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // Without a lifecycle owner, LiveData fields bound in the layout, such as currentTime,
        // would not refresh the views.
        binding.setLifecycleOwner(this);
        // Started here and stopped only by the view model's onCleared, so the clock keeps ticking
        // while the activity is rebuilt.
        viewModel.startClock();
        viewModel.getPlayStatus().observe(this, this::updatePlayStatus);
        // Only a change to true has an effect: it moves focus to the navigation container when
        // that container can take it.
        viewModel.navigationVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                handleVisibility(aBoolean);
            }

            public void handleVisibility(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    requestFocusIfVisible();
                }
            }
        });
        // Only the intent is prepared here; the service starts later through startUpgradeService
        // or the permission result.
        upgradeServiceIntent = new Intent(this, UpgradeService.class);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        // The check runs on every resume of a nav child: the container is hidden for the six
        // listed screens and shown for any other fragment, so the last resumed fragment decides
        // the visibility.
        lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof WelcomeFragment || f instanceof SeriesFragment
                        || f instanceof PlayFragment || f instanceof MineFragment
                        || f instanceof PurchasedFragment || f instanceof LoginFragment) {
                    binding.container.setVisibility(View.GONE);
                } else {
                    binding.container.setVisibility(View.VISIBLE);
                }
            }
        };
        // Passing false limits the callbacks to fragments added directly to the nav host's child
        // manager, not fragments nested inside them. If the nav host is absent, this throws a
        // NullPointerException.
        Objects.requireNonNull(navHostFragment).getChildFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
    }

    /**
     * A null status throws from requireNonNull. Any status other than PLAYING, including IDLE,
     * pauses the music bar, as PAUSE does.
     */
    private void updatePlayStatus(PlayStatus playStatus) {
        switch (Objects.requireNonNull(playStatus)) {
            case PLAYING:
                binding.musicBar.play();
                break;
            case PAUSE:
                binding.musicBar.pause();
                break;
            default:
                binding.musicBar.pause();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the menu key is handled. Every key, the menu key included, is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (navHostFragment == null) {
                return super.onKeyDown(keyCode, event);
            }
            Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            NavController navController = NavHostFragment.findNavController(navHostFragment);
            // On the login screen the menu key only logs; on any other screen it opens the
            // subtitle dialog with the nav controller, so the dialog can navigate.
            if (fragment instanceof LoginFragment) {
                Log.i(TAG, "[jordan] -- onKeyDown");
            } else {
                SubTitleDialog.showDialog(this, navController);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Goes through the nav host found by id rather than the activity's own back stack, so the
        // toolbar's up action pops the navigation graph.
        NavController navController = NavHostFragment.findNavController(fragment);
        return navController.navigateUp();
    }

    @Override
    protected void onDestroy() {
        // The exit dialog is dismissed and released first, so it does not stay attached to a
        // window that is being destroyed.
        dismissExitDialog();
        // Every destroy of this activity ends the login session held by the repository singleton.
        LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).logout();
        binding.musicBar.pause();
        stopService(upgradeServiceIntent);
        // Undoes the registration made in initData on the same child manager. It throws if the nav
        // host can no longer be found.
        Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.fragment)).getChildFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored completely when the nav host's current child is not a
        // BaseFragment, or when there is no primary navigation fragment.
        Fragment fragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment childFragment = null;
        if (fragment != null) {
            childFragment = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        if (childFragment instanceof BaseFragment) {
            // A fragment holding the focus lock swallows back entirely: no dialog and no
            // navigation.
            if (((BaseFragment) childFragment).isFocusLocked()) {
                return;
            }
            // At the root of the navigation stack, back asks to exit through the dialog instead of
            // finishing the activity directly.
            if (isBackStackEmpty()) {
                showExitDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Counts back-stack entries in the primary navigation fragment's child manager, not the
     * activity's own manager. No primary fragment counts as empty.
     */
    public boolean isBackStackEmpty() {
        Fragment fragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        if (fragment != null) {
            return fragment.getChildFragmentManager().getBackStackEntryCount() == 0;
        }
        return true;
    }

    private static final int REQUEST_STORAGE_PERMISSION = 123;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Assigned in initData and needed again in onDestroy to unregister the same instance.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made by startUpgradeService is handled here. Other request
        // codes go only to the superclass.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // results are empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This completes the start deferred by startUpgradeService; the intent still
                // carries the toast extra set before the request.
                startService(upgradeServiceIntent);
            }
        }
    }

    private void showExitDialog() {
        // The instance is reused until dismissExitDialog clears it.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
        }
        exitDialog.show();
    }

    private void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    /**
     * The extra is written before the permission check, so both the direct start and the start
     * deferred to onRequestPermissionsResult carry it. It needs initData to have created the
     * intent.
     */
    public void startUpgradeService(boolean isNeedShowToast) {
        upgradeServiceIntent.putExtra("UPGRADE_IS_NEED_SHOW_TOAST_KEY", isNeedShowToast);
        // From API 23 the storage permission must be granted at runtime; earlier versions grant it
        // at install, so the service starts at once there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                // No service starts here; onRequestPermissionsResult starts it only if the user
                // grants the permission.
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_STORAGE_PERMISSION);
            } else {
                startService(upgradeServiceIntent);
            }
        } else {
            startService(upgradeServiceIntent);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new WaitingDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Keeps the instance for reuse, unlike dismissExitDialog, which drops it.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both conditions are needed: a hidden container or one made non-focusable through
     * setNavigationFocusable must not take focus.
     */
    private void requestFocusIfVisible() {
        if (binding.container.getVisibility() == View.VISIBLE
                && binding.container.isFocusable()) {
            binding.container.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // IDLE blocks the jump to the play screen with a toast; a null status, meaning none has
        // been posted yet, is let through.
        PlayStatus playStatus = viewModel.getPlayStatus().getValue();
        if (playStatus != null && playStatus == PlayStatus.IDLE) {
            ToastUtils.getInstance().showResId(R.string.string_operation_error);
            return;
        }
        // The hook runs before navigation, while the current screen is still shown.
        if (extraClickListener != null) {
            extraClickListener.onClick(v);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Opens the play screen with an empty string, -1 and 6 as its arguments, whatever screen
        // is current.
        NavHostFragment.findNavController(fragment).navigate(PlayFragmentDirections.playAction("", -1, 6));
    }

    public void setExtraClickListener(View.OnClickListener l) {
        this.extraClickListener = l;
    }

    public void requestNavigationFocus() {
        binding.container.requestFocus();
    }

    /**
     * Together with requestFocusIfVisible this decides whether navigationVisible turning true can
     * move focus to the container.
     */
    public void setNavigationFocusable(boolean focusable) {
        binding.container.setFocusable(focusable);
    }

}
