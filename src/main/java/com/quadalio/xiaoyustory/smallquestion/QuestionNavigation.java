package com.quadalio.xiaoyustory.smallquestion;

import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.AppDirections;

/**
 * Static holder of navigation directions. Each destination is given by the method body, not by the
 * method name.
 */
public class QuestionNavigation {
    private QuestionNavigation() {
    }

    @NonNull
    public static AppDirections.ActionPlayFragment detailAction(@NonNull String url, int id, int vip) {
        return AppDirections.toPlayFragment(url, id, vip);
    }

    @NonNull
    public static NavDirections homeAction() {
        return AppDirections.toSearchFragment();
    }

    @NonNull
    public static NavDirections backAction() {
        return AppDirections.toCollectionFragment();
    }

    @NonNull
    public static NavDirections listAction() {
        return AppDirections.toMineFragment();
    }

    @NonNull
    public static NavDirections settingsAction() {
        return AppDirections.toHistoryFragment();
    }

    @NonNull
    public static AppDirections.ActionLoginFragment playerAction() {
        return AppDirections.toLoginFragment();
    }

    @NonNull
    public static AppDirections.ActionLoginFragmentPopUpToHome searchAction() {
        return AppDirections.toLoginFragmentPopUpToHome();
    }
}
