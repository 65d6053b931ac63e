/*
 * Builds NavDirections for leaving the login screen. Most methods forward unchanged to the
 * matching global action in NavGraphDirections. The two welcome methods wrap local action IDs in
 * ActionOnlyNavDirections, which carry no arguments.
 */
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

    /**
     * Private constructor; the class exposes only static factories.
     */
    private LoginFragmentDirections() {}

    @NonNull
    public static NavGraphDirections.ActionPlayFragment toPlayFragment(@NonNull String detailUrl,
                                                                             int id,
                                                                             int type) {
        // Passes detailUrl, id and type through in the same order; this class adds no checks of
        // its own.
        return NavGraphDirections.toPlayFragment(detailUrl, id, type);
    }

    @NonNull
    public static NavDirections toHistoryFragment() {
        return NavGraphDirections.toHistoryFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragment toLoginFragment() {
        return NavGraphDirections.toLoginFragment();
    }

    @NonNull
    public static NavDirections toCollectionFragment() {
        return NavGraphDirections.toCollectionFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome toLoginFragmentPopUpToHome() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }

    @NonNull
    public static NavDirections toSearchFragment() {
        return NavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static NavDirections toMineFragment() {
        return NavGraphDirections.toMineFragment();
    }

    @NonNull
    public static NavDirections toWelcomeFragment() {
        // Carries no arguments, so the destination and back-stack handling come from the action ID
        // in the navigation graph.
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_welcomeFragment);
    }

    @NonNull
    public static NavDirections toWelcomeFragmentPopUpSelf() {
        // Differs from toWelcomeFragment only in its action ID; the pop-up-self behaviour is
        // defined with that ID in the graph.
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_welcomeFragment_pop_up_self);
    }

}
