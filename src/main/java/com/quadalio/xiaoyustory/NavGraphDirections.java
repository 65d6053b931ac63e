/*
 * Builds the navigation directions for the graph's global actions. Destinations without arguments
 * get a plain ActionOnlyNavDirections holding only an action id. The play and login actions return
 * small builder classes: a static factory creates one, chained setters fill a private argument
 * map, and getArguments copies that map into a Bundle next to getActionId. Those builders also
 * define equals, hashCode and toString over their arguments and action id, so two directions
 * carrying the same values compare equal.
 */
package com.quadalio.xiaoyustory;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphDirections {
    /**
     * Private so the class is used only through its static factories.
     */
    private NavGraphDirections() {
    }

    /**
     * All three play arguments are required here, so the returned object always carries detailUrl,
     * id and type; a null detailUrl throws IllegalArgumentException.
     */
    @NonNull
    public static ActionPlayFragment toPlayFragment(@NonNull String detailUrl, int id, int type) {
        return new ActionPlayFragment(detailUrl, id, type);
    }

    @NonNull
    public static NavDirections toSearchFragment() {
        // ActionOnlyNavDirections carries only the action id and an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_global_searchFragment);
    }

    @NonNull
    public static NavDirections toCollectionFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_collectionFragment);
    }

    @NonNull
    public static NavDirections toMineFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_mineFragment);
    }

    @NonNull
    public static NavDirections toHistoryFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_historyFragment);
    }

    /**
     * The returned object starts with no isBeingKicked entry, so its bundle stays empty until
     * setIsBeingKicked is called.
     */
    @NonNull
    public static ActionLoginFragment toLoginFragment() {
        return new ActionLoginFragment();
    }

    /**
     * Same argument handling as toLoginFragment but with a separate action id, so callers pick the
     * variant by action rather than by argument.
     */
    @NonNull
    public static ActionLoginFragmentPopUpToHome toLoginFragmentPopUpToHome() {
        return new ActionLoginFragmentPopUpToHome();
    }

    public static class ActionPlayFragment implements NavDirections {
        /**
         * Raw map keyed by argument name with boxed values (String, Integer), which is why the
         * getters cast back; a key is present only once it has been put.
         */
        private final HashMap arguments = new HashMap();

        private ActionPlayFragment(@NonNull String detailUrl, int id, int type) {
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detailUrl", detailUrl);
            this.arguments.put("id", id);
            this.arguments.put("type", type);
        }

        @NonNull
        public ActionPlayFragment setDetailUrl(@NonNull String detailUrl) {
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detailUrl", detailUrl);
            return this;
        }

        @NonNull
        public ActionPlayFragment setId(int id) {
            this.arguments.put("id", id);
            return this;
        }

        @NonNull
        public ActionPlayFragment setType(int type) {
            this.arguments.put("type", type);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Only keys present in the map are copied, so an argument never set is left out of the
            // Bundle rather than written as a default; here the constructor always stores all
            // three.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("detailUrl")) {
                String detailUrl = (String) this.arguments.get("detailUrl");
                __outBundle.putString("detailUrl", detailUrl);
            }
            if (this.arguments.containsKey("id")) {
                // The (int) cast on the Object unboxes the stored Integer.
                int id = (int) this.arguments.get("id");
                __outBundle.putInt("id", id);
            }
            if (this.arguments.containsKey("type")) {
                int type = (int) this.arguments.get("type");
                __outBundle.putInt("type", type);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_playFragment;
        }

        @NonNull
        public String getDetailUrl() {
            return (String) arguments.get("detailUrl");
        }

        public int getId() {
            // Unboxing cannot meet a missing key here because the constructor always stores id;
            // the same holds for type.
            return (int) arguments.get("id");
        }

        public int getType() {
            return (int) arguments.get("type");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPlayFragment that = (ActionPlayFragment) object;
            // Comparing key presence first separates "never set" from "set"; for this class it
            // always matches because the constructor stores every key.
            if (arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
                return false;
            }
            // Null-safe comparison of detailUrl: two nulls are equal, and a null on one side only
            // is unequal.
            if (getDetailUrl() != null ? !getDetailUrl().equals(that.getDetailUrl()) : that.getDetailUrl() != null) {
                return false;
            }
            if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != that.getId()) {
                return false;
            }
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != that.getType()) {
                return false;
            }
            // The action id takes part too, so directions with equal arguments but different
            // actions are unequal.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the same fields that equals compares with multiplier 31, so equal objects hash
            // equally; the result is 29791*(31+urlHash) + 961*id + 31*type + actionId, with int
            // overflow wrapping silently.
            int result = 1;
            result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
            result = 31 * result + getId();
            result = 31 * result + getType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPlayFragment(actionId=" + getActionId() + "){"
                    + "detailUrl=" + getDetailUrl()
                    + ", id=" + getId()
                    + ", type=" + getType()
                    + "}";
        }
    }

    /**
     * Login directions with one optional boolean argument, isBeingKicked.
     */
    public static class ActionLoginFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLoginFragment() {
        }

        @NonNull
        public ActionLoginFragment setIsBeingKicked(boolean isBeingKicked) {
            this.arguments.put("isBeingKicked", isBeingKicked);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("isBeingKicked")) {
                // The (boolean) cast unboxes the stored Boolean.
                boolean isBeingKicked = (boolean) this.arguments.get("isBeingKicked");
                __outBundle.putBoolean("isBeingKicked", isBeingKicked);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_loginFragment;
        }

        /**
         * Until setIsBeingKicked is called, the graph's default false is returned. equals,
         * hashCode and toString call this getter too.
         */
        public boolean getIsBeingKicked() {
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
            ActionLoginFragment that = (ActionLoginFragment) object;
            // Because presence is compared, an object with isBeingKicked set to false is unequal
            // to a fresh one, although getIsBeingKicked returns false for both.
            if (arguments.containsKey("isBeingKicked") != that.arguments.containsKey("isBeingKicked")) {
                return false;
            }
            if (getIsBeingKicked() != that.getIsBeingKicked()) {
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
            // Key presence is not hashed, so a fresh object and one set to false share a hash;
            // this is allowed because they are only unequal, never equal with different hashes.
            result = 31 * result + (getIsBeingKicked() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalLoginFragment(actionId=" + getActionId() + "){"
                    + "isBeingKicked=" + getIsBeingKicked()
                    + "}";
        }
    }

    /**
     * Same shape as ActionLoginFragment but a different action id and toString label; the getClass
     * check in equals keeps instances of the two classes from ever being equal.
     */
    public static class ActionLoginFragmentPopUpToHome implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLoginFragmentPopUpToHome() {
        }

        @NonNull
        public ActionLoginFragmentPopUpToHome setIsBeingKicked(boolean isBeingKicked) {
            this.arguments.put("isBeingKicked", isBeingKicked);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("isBeingKicked")) {
                boolean isBeingKicked = (boolean) this.arguments.get("isBeingKicked");
                __outBundle.putBoolean("isBeingKicked", isBeingKicked);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_loginFragment_pop_up_to_homeFragment;
        }

        public boolean getIsBeingKicked() {
            // The graph's default false until setIsBeingKicked is called.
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
            ActionLoginFragmentPopUpToHome that = (ActionLoginFragmentPopUpToHome) object;
            // As in ActionLoginFragment, setting false explicitly makes the object unequal to a
            // fresh one.
            if (arguments.containsKey("isBeingKicked") != that.arguments.containsKey("isBeingKicked")) {
                return false;
            }
            if (getIsBeingKicked() != that.getIsBeingKicked()) {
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
            result = 31 * result + (getIsBeingKicked() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalLoginFragmentPopUpToHomeFragment(actionId=" + getActionId() + "){"
                    + "isBeingKicked=" + getIsBeingKicked()
                    + "}";
        }
    }
}
