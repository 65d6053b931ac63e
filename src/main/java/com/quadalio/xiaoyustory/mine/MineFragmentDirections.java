/*
 * Builds NavDirections for leaving the account screen. Both login actions are their own classes
 * holding an optional isBeingKicked flag in a map. getArguments writes the flag into the Bundle
 * only after setBeingKicked has been called. equals, hashCode and toString read the flag as a
 * boolean that is false when unset, and equals also compares whether it was set. The purchased
 * action is a bare action ID, and the remaining methods forward to global actions in
 * NavGraphDirections.
 */
package com.quadalio.xiaoyustory.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

import java.util.HashMap;

/**
 * Navigation actions from the mine fragment. The two login actions carry an optional isBeingKicked
 * flag; the others are plain IDs or delegate to NavGraphDirections.
 */
public class MineFragmentDirections {

    /**
     * Private constructor; the class exposes only static factories.
     */
    private MineFragmentDirections() {}

    @NonNull
    public static ActionToLoginFragment toLoginFragment() {
        // Returns a new action with no flag set; chain setBeingKicked to add one.
        return new ActionToLoginFragment();
    }

    @NonNull
    public static NavDirections toPurchased() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_purchased);
    }

    @NonNull
    public static ActionToLoginFragmentWithPop toLoginFragmentWithPop() {
        return new ActionToLoginFragmentWithPop();
    }

    @NonNull
    public static NavGraphDirections.ActionPlayFragment toPlayFragment(@NonNull String detailUrl,
                                                                             int id, int type) {
        return NavGraphDirections.toPlayFragment(detailUrl, id, type);
    }

    @NonNull
    public static NavDirections toHistoryFragment() {
        return NavGraphDirections.toHistoryFragment();
    }

    /**
     * Named apart from toLoginFragment because it uses the global login action and returns a
     * different type.
     */
    @NonNull
    public static NavGraphDirections.ActionLoginFragment toGlobalLoginFragment() {
        return NavGraphDirections.toLoginFragment();
    }

    @NonNull
    public static NavDirections toCollectionFragment() {
        return NavGraphDirections.toCollectionFragment();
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
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome toLoginFragmentPopUpToHome() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }

    public static class ActionToLoginFragmentWithPop implements NavDirections {
        /**
         * Raw map from argument name to value; only the isBeingKicked key is stored, always as a
         * Boolean.
         */
        private final HashMap arguments = new HashMap();

        private ActionToLoginFragmentWithPop() {
        }

        @NonNull
        public ActionToLoginFragmentWithPop setBeingKicked(boolean isBeingKicked) {
            // Autoboxes the flag; a later call overwrites an earlier one and returns the same
            // instance for chaining.
            arguments.put("isBeingKicked", isBeingKicked);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // An unset flag is left out of the Bundle entirely rather than written as false.
            if (arguments.containsKey("isBeingKicked")) {
                // The cast holds because setBeingKicked is the only writer to the map.
                boolean isBeingKicked = (Boolean) arguments.get("isBeingKicked");
                __outArguments.putBoolean("isBeingKicked", isBeingKicked);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_mineFragment_to_loginFragment_with_pop;
        }

        public boolean isBeingKicked() {
            // Reads false both when the flag is unset and when it was set to false.
            return Boolean.TRUE.equals(arguments.get("isBeingKicked"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToLoginFragmentWithPop that = (ActionToLoginFragmentWithPop) object;
            // Presence counts: an action with no flag and one with setBeingKicked(false) are
            // unequal, even though isBeingKicked() is false for both.
            if (arguments.containsKey("isBeingKicked")
                    != that.arguments.containsKey("isBeingKicked")) {
                return false;
            }
            if (isBeingKicked() != that.isBeingKicked()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashes the flag's value, not its presence, which equals permits: unset or false
            // gives 31*31 + actionId = 961 + actionId, and true gives 31*32 + actionId = 992 +
            // actionId.
            result = 31 * result + (isBeingKicked() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints isBeingKicked=false for an unset flag, so the text cannot tell unset from
            // false.
            return "ActionMineFragmentToLoginFragmentWithPop(actionId=" + getActionId() + "){"
                    + "isBeingKicked=" + isBeingKicked()
                    + "}";
        }
    }

    /**
     * Handles its arguments the same way as ActionToLoginFragmentWithPop; only the action ID and
     * the toString text differ.
     */
    public static class ActionToLoginFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToLoginFragment() {
        }

        @NonNull
        public ActionToLoginFragment setBeingKicked(boolean isBeingKicked) {
            arguments.put("isBeingKicked", isBeingKicked);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // As in the pop variant, the key goes into the Bundle only after setBeingKicked has
            // been called.
            if (arguments.containsKey("isBeingKicked")) {
                boolean isBeingKicked = (Boolean) arguments.get("isBeingKicked");
                __outArguments.putBoolean("isBeingKicked", isBeingKicked);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_mineFragment_to_loginFragment;
        }

        public boolean isBeingKicked() {
            return Boolean.TRUE.equals(arguments.get("isBeingKicked"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToLoginFragment that = (ActionToLoginFragment) object;
            // Presence is compared before value, so an unset flag and an explicit false are
            // unequal here too.
            if (arguments.containsKey("isBeingKicked")
                    != that.arguments.containsKey("isBeingKicked")) {
                return false;
            }
            if (isBeingKicked() != that.isBeingKicked()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (isBeingKicked() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMineFragmentToLoginFragment(actionId=" + getActionId() + "){"
                    + "isBeingKicked=" + isBeingKicked()
                    + "}";
        }

    }
}
