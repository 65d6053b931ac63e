/*
 * Static factories for the navigation directions used from the classify screens; the private
 * constructor prevents creating instances.
 */
package com.quadalio.xiaoyustory.classify;

import android.support.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

public class ClassifyActions {

    private ClassifyActions() {

    }

    @NonNull
    public static NavDirections actionToSecondaryClassify() {
        // Carries no arguments; the nav graph resolves the destination from the action id.
        return new ActionOnlyNavDirections(R.id.action_classifyFragment_to_secondaryClassifyFragment);
    }

    @NonNull
    public static NavGraphDirections.ActionPlayFragment actionToPlay(@NonNull String detailUrl,
                                                                       int id, int type) {
        // Passes the detail URL, id and type unchanged to the play fragment action.
        return NavGraphDirections.toPlayFragment(detailUrl,id,type);
    }


    @NonNull
    public static NavDirections actionToSearch() {
        // Like the other global actions below, it returns a direction from the generated
        // NavGraphDirections without adding anything.
        return NavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static NavDirections actionToCollection() {
        return NavGraphDirections.toCollectionFragment();
    }

    @NonNull
    public static NavDirections actionToMine() {
        return NavGraphDirections.toMineFragment();
    }

    @NonNull
    public static NavDirections actionToHistory() { return NavGraphDirections.toHistoryFragment(); }

    @NonNull
    public static NavGraphDirections.ActionLoginFragment actionToLoginFragment() { return NavGraphDirections.toLoginFragment(); }

    @NonNull
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome actionToLoginFragmentPopUpToHome() { return NavGraphDirections.toLoginFragmentPopUpToHome(); }
}
