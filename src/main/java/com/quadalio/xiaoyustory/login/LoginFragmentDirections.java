package com.quadalio.xiaoyustory.login;

import android.support.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.MainActivityDirections;
import com.quadalio.xiaoyustory.R;

/**
 * Static holder of navigation actions from the login fragment. Only the two welcome actions belong
 * to it; the rest reuse global actions from MainActivityDirections.
 */
public class LoginFragmentDirections {

    private LoginFragmentDirections() {}

    @NonNull
    public static MainActivityDirections.ActionPlayFragment toActionWithArgs(@NonNull String column,
                                                                             int positionInColumn,
                                                                             int positionInAlbum) {
        return MainActivityDirections.toPlayFragment(column, positionInColumn, positionInAlbum);
    }

    @NonNull
    public static NavDirections toAppActionOne() {
        return MainActivityDirections.toHistoryFragment();
    }

    @NonNull
    public static MainActivityDirections.ActionLoginFragment getAppActionOneBuilder() {
        return MainActivityDirections.toLoginFragment();
    }

    @NonNull
    public static NavDirections toAppActionTwo() {
        return MainActivityDirections.toCollectionFragment();
    }

    @NonNull
    public static MainActivityDirections.ActionLoginFragmentPopUpToHome getAppActionTwoBuilder() {
        return MainActivityDirections.toLoginFragmentPopUpToHome();
    }

    @NonNull
    public static NavDirections toAppActionFour() {
        return MainActivityDirections.toHomePageFragment();
    }

    @NonNull
    public static NavDirections toAppActionThree() {
        return MainActivityDirections.toMineFragment();
    }

    @NonNull
    public static NavDirections toWelcomeFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_welcomeFragment);
    }

    @NonNull
    public static NavDirections toWelcomeFragmentPopUpSelf() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_welcomeFragment_pop_up_self);
    }

}
