package com.quadalio.xiaoyustory.login;

import android.support.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

/**
 * Static holder of navigation actions from the login fragment. Only the two welcome actions belong
 * to it; the rest reuse global actions from NavGraphDirections.
 */
public class LoginFragmentDirections {

    private LoginFragmentDirections() {}

    @NonNull
    public static NavGraphDirections.ActionPlayFragment toActionWithArgs(@NonNull String column,
                                                                             int positionInColumn,
                                                                             int positionInAlbum) {
        return NavGraphDirections.toPlayFragment(column, positionInColumn, positionInAlbum);
    }

    @NonNull
    public static NavDirections toAppActionOne() {
        return NavGraphDirections.toHistoryFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragment getAppActionOneBuilder() {
        return NavGraphDirections.toLoginFragment();
    }

    @NonNull
    public static NavDirections toAppActionTwo() {
        return NavGraphDirections.toCollectionFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome getAppActionTwoBuilder() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }

    @NonNull
    public static NavDirections toAppActionFour() {
        return NavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static NavDirections toAppActionThree() {
        return NavGraphDirections.toMineFragment();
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
