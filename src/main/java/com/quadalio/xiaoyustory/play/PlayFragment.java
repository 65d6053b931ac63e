/*
 * Hosts the playback screen as a drawer layout, with a ContentFragment in the main pane and a
 * MenuFragment in the right-hand drawer. initViews hands the navigation arguments to the
 * activity-scoped PlayViewModel and then adds both children, each given this fragment as its
 * PlayControls listener. The children call back into toggleMenu, isMenuOpen and isFocusLocked.
 */
package com.quadalio.xiaoyustory.play;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.view.Gravity;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.databinding.PlayFragmentBinding;

/**
 * 功能：播放界面的主fragment，需要加载两个子fragment，菜单fragment和目录fragment
 */
public class PlayFragment extends BaseFragment<PlayFragmentBinding> implements PlayControls {

    private ContentFragment contentFragment;

    private MenuFragment menuFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.play_fragment;
    }

    @Override
    protected void initViews() {
        // Needed so LiveData expressions in the bound layout update while this fragment is active.
        binding.setLifecycleOwner(this);
        contentFragment = new ContentFragment();
        menuFragment = new MenuFragment();
        PlayFragmentArgs args = PlayFragmentArgs.fromBundle(getArguments());
        // The arguments are stored before the child transaction is committed, so the children see
        // them when they are created.
        ViewModelProviders.of(getActivity()).get(PlayViewModel.class).setPlayArgs(args);
        contentFragment.setNavigationListener(this);
        menuFragment.setNavigationListener(this);
        // A transparent scrim keeps the content pane undimmed while the menu drawer is open.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_fl, contentFragment)
                .replace(R.id.menu_fl, menuFragment)
                .commit();
    }

    @Override
    public void pause() {

    }

    @Override
    public void toggleMenu() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
            contentFragment.restoreFocus();
        } else {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
            menuFragment.scrollToCurrentItem();
        }
    }

    @Override
    public boolean isMenuOpen() {
        return binding.drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    public boolean isFocusLocked() {
        return menuFragment.isFocusLocked();
    }
}
