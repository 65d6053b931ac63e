/*
 * Static factories for the navigation actions reachable from the play screen. Each one forwards to
 * the NavGraphDirections method of the same name, so these are the graph's global actions. The
 * class cannot be instantiated.
 */
package com.quadalio.xiaoyustory.play;

import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;

public class PlayFragmentDirections {
    private PlayFragmentDirections() {
    }

    /**
     * Named playAction here but builds the same action as NavGraphDirections.toPlayFragment,
     * carrying detailUrl, id and type for PlayFragmentArgs to read.
     */
    @NonNull
    public static NavGraphDirections.ActionPlayFragment playAction(@NonNull String detailUrl, int id, int type) {
        return NavGraphDirections.toPlayFragment(detailUrl, id, type);
    }

    @NonNull
    public static NavDirections toSearchFragment() {
        return NavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static NavDirections toCollectionFragment() {
        return NavGraphDirections.toCollectionFragment();
    }

    @NonNull
    public static NavDirections toMineFragment() {
        return NavGraphDirections.toMineFragment();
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
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome toLoginFragmentPopUpToHome() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }
}
