/*
 * Gives code in this package one place to build navigation actions to the play, search,
 * collection, mine, history and login destinations. Callers get the generated action objects
 * without referencing NavGraphDirections themselves.
 */
package com.quadalio.xiaoyustory.smallquestion;

import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;

/**
 * Static holder of navigation directions. Each method forwards to the global action of the same
 * name in NavGraphDirections.
 */
public class QuestionNavigation {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private QuestionNavigation() {
    }

    @NonNull
    public static NavGraphDirections.ActionPlayFragment toPlayFragment(@NonNull String detailUrl, int id, int type) {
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
