/*
 * Builds navigation directions from the collection screen: a local play action that carries a
 * detail url, an id and a type, plus static helpers that return the graph-wide actions from
 * NavGraphDirections. The local action keeps its arguments in a map and copies them into a Bundle
 * when navigation asks for them. It compares and hashes by its arguments together with its action
 * id.
 */
package com.quadalio.xiaoyustory.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

import java.util.HashMap;

public class CollectionFragmentDirections {
    private CollectionFragmentDirections() {
    }

    /**
     * Builds the local action with the collection-to-play action id; the fragment's tap handler
     * uses actionToPlayFragmentDirections instead.
     */
    @NonNull
    public static CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment actionToPlayFragment(@NonNull String detailUrl, int id, int type) {
        return new CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment(detailUrl, id, type);
    }

    /**
     * Delegates to the shared NavGraphDirections play action, so the action id comes from there.
     */
    @NonNull
    public static NavGraphDirections.ActionPlayFragment actionToPlayFragmentDirections(
            @NonNull String detailUrl, int id, int type) {
        return NavGraphDirections.toPlayFragment(detailUrl, id, type);
    }

    /**
     * The graph-wide actions below lead in order to search, collection, mine, history, login, and
     * login popping up to home.
     */
    @NonNull
    public static NavDirections actionToSearch() {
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
    public static NavDirections actionToHistory() {
        return NavGraphDirections.toHistoryFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragment actionToLogin() {
        return NavGraphDirections.toLoginFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionLoginFragmentPopUpToHome actionToLoginPopUpToHome() {
        return NavGraphDirections.toLoginFragmentPopUpToHome();
    }



    public static class ActionCollectionFragmentToPlayFragment implements NavDirections {
        /**
         * Keyed by argument name; the ints are stored boxed, so the getters cast and unbox them.
         */
        private final HashMap arguments = new HashMap();

        private ActionCollectionFragmentToPlayFragment(@NonNull String detailUrl, int id, int type) {
            // A null url is rejected before anything is stored. Otherwise all three keys are
            // always set, so the getters never meet a missing key.
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("detailUrl", detailUrl);
                this.arguments.put("id", id);
                this.arguments.put("type", type);
            }
        }

        /**
         * The setters return this for chaining, and setDetailUrl keeps the constructor's null
         * rule.
         */
        @NonNull
        public CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment setDetailUrl(@NonNull String detailUrl) {
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("detailUrl", detailUrl);
                return this;
            }
        }

        @NonNull
        public CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment setId(int id) {
            this.arguments.put("id", id);
            return this;
        }

        @NonNull
        public CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment setType(int type) {
            this.arguments.put("type", type);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each key is copied only if present. Because the constructor sets all three, the
            // bundle always holds detailUrl as a string and id and type as ints.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("detailUrl")) {
                __result.putString("detailUrl", (String) this.arguments.get("detailUrl"));
            }

            if (this.arguments.containsKey("id")) {
                __result.putInt("id", (Integer) this.arguments.get("id"));
            }

            if (this.arguments.containsKey("type")) {
                __result.putInt("type", (Integer) this.arguments.get("type"));
            }

            return __result;
        }

        @NonNull
        public String getDetailUrl() {
            return (String) this.arguments.get("detailUrl");
        }

        public int getId() {
            return (Integer) this.arguments.get("id");
        }

        public int getType() {
            return (Integer) this.arguments.get("type");
        }

        /**
         * Equal means the same class, the same key presence, equal urls (two nulls also match),
         * and equal id, type and action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment that = (CollectionFragmentDirections.ActionCollectionFragmentToPlayFragment) object;
                if (this.arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
                    return false;
                } else if (this.getDetailUrl() != null) {
                    if (!this.getDetailUrl().equals(that.getDetailUrl())) {
                        return false;
                    }
                } else if (that.getDetailUrl() != null) {
                    return false;
                }

                return this.arguments.containsKey("id") != that.arguments.containsKey("id") ? false : (this.getId() == that.getId() && this.arguments.containsKey("type") == that.arguments.containsKey("type") && this.getType() == that.getType() && this.getActionId() == that.getActionId());
            } else {
                return false;
            }
        }

        /**
         * For example, a null url with id 5 and type 1 gives 31, then 31*31+5 = 966, then 966*31+1
         * = 29947, and finally 29947*31 plus the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getDetailUrl() != null ? this.getDetailUrl().hashCode() : 0);
            result = 31 * result + this.getId();
            result = 31 * result + this.getType();
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCollectionFragmentToPlayFragment(actionId=" + this.getActionId() + "){detailUrl=" + this.getDetailUrl() + ", id=" + this.getId() + ", type=" + this.getType() + "}";
        }

        /**
         * The id comes from the generated resource ids, so it is fixed for every instance.
         */
        @Override
        public int getActionId() {
            return R.id.action_collectionFragment_to_playFragment;
        }
    }
}
