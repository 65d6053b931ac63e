package com.quadalio.xiaoyustory.smallquestion;

import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;

/**
 * Static holder of navigation directions. Each destination is given by the method body, not by the
 * method name.
 */
public class QuestionNavigation {
    private QuestionNavigation() {
    }

    @NonNull
    public static NavGraphDirections.ActionPlayFragment detailAction(@NonNull String url, int id, int vip) {
        return NavGraphDirections.toPlayFragment(url, id, vip);
    }

    @NonNull
    public static NavDirections homeAction() {
        return NavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static NavDirections backAction() {
        return NavGraphDirections.toCollectionFragment();
    }

    @NonNull
    public static NavDirections listAction() {
        return NavGraphDirections.toMineFragment();
    }

    @NonNull
    public static NavDirections settingsAction() {
        return NavGraphDirections.toHistoryFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragment playerAction() {
        return NavGraphDirections.toLoginFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome searchAction() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }
}
