/*
 * Holds the login destination's navigation arguments in a map with one optional boolean,
 * "isBeingKicked". fromBundle and toBundle copy the key only when it is present, so its absence
 * survives a round trip. The builder makes new instances from its own map.
 */
package com.quadalio.xiaoyustory.login;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LoginFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private LoginFragmentArgs() {
    }

    private LoginFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static LoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LoginFragmentArgs __result = new LoginFragmentArgs();
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isBeingKicked")) {
            boolean isBeingKicked = bundle.getBoolean("isBeingKicked");
            __result.arguments.put("isBeingKicked", Boolean.valueOf(isBeingKicked));
        }
        return __result;
    }

    /**
     * The stored value; an absent key gives the graph's default, false.
     */
    public boolean isBeingKicked() {
        return Boolean.TRUE.equals(this.arguments.get("isBeingKicked"));
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("isBeingKicked")) {
            // The map only receives Boolean values, from fromBundle and setIsBeingKicked, so this
            // cast holds.
            boolean isBeingKicked = (Boolean) this.arguments.get("isBeingKicked");
            __result.putBoolean("isBeingKicked", isBeingKicked);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            LoginFragmentArgs that = (LoginFragmentArgs) object;
            // Presence is compared first, so an absent key and a stored false both read false here
            // but are unequal.
            if (this.arguments.containsKey("isBeingKicked") != that.arguments.containsKey("isBeingKicked")) {
                return false;
            }
            return isBeingKicked() == that.isBeingKicked();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the read value is hashed: absent and false both give 31, true gives 32.
        result = 31 * result + (isBeingKicked() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginFragmentArgs{"
            + "isBeingKicked=" + isBeingKicked()
            + "}";
    }

    public static class LoginFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        public LoginFragmentArgsBuilder() {
        }

        /**
         * Entries are copied into the builder's map, so setters called later leave the original
         * unchanged.
         */
        public LoginFragmentArgsBuilder(LoginFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public LoginFragmentArgs build() {
            // The constructor copies the builder's map, so later setter calls do not change
            // instances already built.
            LoginFragmentArgs result = new LoginFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public LoginFragmentArgsBuilder setIsBeingKicked(boolean isBeingKicked) {
            this.arguments.put("isBeingKicked", Boolean.valueOf(isBeingKicked));
            return this;
        }

        public boolean getIsBeingKicked() {
            return Boolean.TRUE.equals(arguments.get("isBeingKicked"));
        }
    }
}
