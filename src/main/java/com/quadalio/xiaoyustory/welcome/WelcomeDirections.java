/*
 * Builds the navigation actions used to leave the welcome screen. toHomeAction is a bare action id
 * with no arguments. toLoginAction returns a ToLoginFragmentAction that the caller can fill with
 * an optional isBeingKicked flag before handing it to a NavController. The remaining methods
 * forward to NavGraphDirections unchanged.
 */
package com.quadalio.xiaoyustory.welcome;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

import java.util.HashMap;

/**
 * Navigation actions from the welcome fragment: its own two actions, home and login, and the
 * global actions of NavGraphDirections.
 */
public class WelcomeDirections {
    /**
     * There are no instances; every action comes from a static method.
     */
    private WelcomeDirections() {
    }

    @NonNull
    public static NavDirections toHomeAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.action_welcomeFragment_to_homeFragment);
    }

    @NonNull
    public static WelcomeDirections.ToLoginFragmentAction toLoginAction() {
        return new WelcomeDirections.ToLoginFragmentAction();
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
    public static NavGraphDirections.ActionLoginFragment toGlobalLoginFragment() {
        return NavGraphDirections.toLoginFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome toLoginFragmentPopUpToHome() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }

    /**
     * Holds only the arguments that were actually set, so the Bundle it produces can leave a value
     * out and the destination falls back to its own default.
     */
    public static class ToLoginFragmentAction implements NavDirections {
        /**
         * Raw map keyed by argument name; "isBeingKicked" is the only key written or read.
         */
        private final HashMap arguments;

        private ToLoginFragmentAction() {
            this.arguments = new HashMap();
        }

        /**
         * Returns this so the call can be chained onto toLoginAction(). Passing false still stores
         * the key, so the Bundle then carries an explicit false.
         */
        @NonNull
        public WelcomeDirections.ToLoginFragmentAction setBeingKicked(boolean isBeingKicked) {
            this.arguments.put("isBeingKicked", isBeingKicked);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // When the flag was never set, the Bundle stays empty instead of holding false.
            if (this.arguments.containsKey("isBeingKicked")) {
                boolean isBeingKicked = (Boolean) this.arguments.get("isBeingKicked");
                __result.putBoolean("isBeingKicked", isBeingKicked);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_welcomeFragment_to_loginFragment;
        }

        public boolean isBeingKicked() {
            // Boolean.TRUE.equals(null) is false, so an unset flag reads as false here.
            return Boolean.TRUE.equals(this.arguments.get("isBeingKicked"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                WelcomeDirections.ToLoginFragmentAction that = (WelcomeDirections.ToLoginFragmentAction) object;
                // An unset flag and a flag set to false count as different, although
                // isBeingKicked() returns false for both.
                if (this.arguments.containsKey("isBeingKicked") != that.arguments.containsKey("isBeingKicked")) {
                    return false;
                } else if (this.isBeingKicked() != that.isBeingKicked()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Built only from the flag's value and the action id, so unset and set-to-false share
            // a hash, which equals still allows. With false the result is 961 + actionId; with
            // true it is 992 + actionId.
            result = 31 * result + (this.isBeingKicked() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWelcomeFragmentToLoginFragment(actionId=" + this.getActionId() + "){isBeingKicked=" + this.isBeingKicked() + "}";
        }
    }
}
