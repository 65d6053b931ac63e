/*
 * Carries the play screen's three navigation arguments, detailUrl, id and type, in a raw map.
 * fromBundle rebuilds them from a Bundle and throws if any is absent, and toBundle writes them
 * back. Builder creates a new set or copies and edits an existing one. equals and hashCode compare
 * the values.
 */
package com.quadalio.xiaoyustory.play;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PlayFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. Every instance holds all three keys: fromBundle throws
     * unless each is present, and both Builder constructors either put all three or copy an
     * instance that has them. The int getters unbox these entries and rely on this.
     */
    private final HashMap values = new HashMap();

    private PlayFragmentArgs() {
    }

    private PlayFragmentArgs(HashMap argumentsMap) {
        this.values.putAll(argumentsMap);
    }

    @NonNull
    public static PlayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Starts empty and is filled key by key; a missing key throws before the instance is
        // returned, so a half-filled result never escapes.
        PlayFragmentArgs __result = new PlayFragmentArgs();
        // Set before reading so that any values the bundle unparcels are resolved with this app's
        // class loader.
        bundle.setClassLoader(PlayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("detailUrl")) {
            String detailUrl;
            detailUrl = bundle.getString("detailUrl");
            // Presence alone is not enough: a detailUrl key mapped to a null string is rejected as
            // well.
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("detailUrl", detailUrl);
        } else {
            throw new IllegalArgumentException("Required argument \"detailUrl\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("id")) {
            int id;
            // id and type are checked only for presence; any int, including zero or a negative
            // value, is accepted.
            id = bundle.getInt("id");
            __result.values.put("id", id);
        } else {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("type")) {
            int type;
            type = bundle.getInt("type");
            __result.values.put("type", type);
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getDetailUrl() {
        return (String) values.get("detailUrl");
    }

    public int getId() {
        return (int) values.get("id");
    }

    public int getType() {
        return (int) values.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes only the keys present. Every instance has all three, so fromBundle can read the
        // resulting bundle back.
        Bundle __result = new Bundle();
        if (values.containsKey("detailUrl")) {
            String detailUrl = (String) values.get("detailUrl");
            __result.putString("detailUrl", detailUrl);
        }
        if (values.containsKey("id")) {
            int id = (int) values.get("id");
            __result.putInt("id", id);
        }
        if (values.containsKey("type")) {
            int type = (int) values.get("type");
            __result.putInt("type", type);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PlayFragmentArgs that = (PlayFragmentArgs) object;
        // Each argument is compared first by presence and then by value, so equality needs equal
        // detailUrl strings and matching id and type.
        if (values.containsKey("detailUrl") != that.values.containsKey("detailUrl")) {
            return false;
        }
        if (getDetailUrl() != null ? !getDetailUrl().equals(that.getDetailUrl()) : that.getDetailUrl() != null) {
            return false;
        }
        if (values.containsKey("id") != that.values.containsKey("id")) {
            return false;
        }
        if (getId() != that.getId()) {
            return false;
        }
        if (values.containsKey("type") != that.values.containsKey("type")) {
            return false;
        }
        return getType() == that.getType();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the three values with factor 31: a detailUrl hash h, id 5 and type 2 give ((31 +
        // h) * 31 + 5) * 31 + 2, and int overflow wraps silently.
        result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
        result = 31 * result + getId();
        result = 31 * result + getType();
        return result;
    }

    @Override
    public String toString() {
        return "PlayFragmentArgs{"
                + "detailUrl=" + getDetailUrl()
                + ", id=" + getId()
                + ", type=" + getType()
                + "}";
    }

    public static class Builder {
        private final HashMap values = new HashMap();

        public Builder(PlayFragmentArgs original) {
            // Copies the entries, so setters on this builder leave the original instance
            // unchanged.
            this.values.putAll(original.values);
        }

        public Builder(@NonNull String detailUrl, int id, int type) {
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            }
            this.values.put("detailUrl", detailUrl);
            this.values.put("id", id);
            this.values.put("type", type);
        }

        @NonNull
        public PlayFragmentArgs build() {
            // The constructor copies the map again, so later setter calls on the builder do not
            // alter an instance that was already built.
            PlayFragmentArgs result = new PlayFragmentArgs(values);
            return result;
        }

        @NonNull
        public Builder setDetailUrl(@NonNull String detailUrl) {
            if (detailUrl == null) {
                throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
            }
            this.values.put("detailUrl", detailUrl);
            return this;
        }

        @NonNull
        public Builder setId(int id) {
            this.values.put("id", id);
            return this;
        }

        @NonNull
        public Builder setType(int type) {
            this.values.put("type", type);
            return this;
        }

        @NonNull
        public String getDetailUrl() {
            return (String) values.get("detailUrl");
        }

        public int getId() {
            return (int) values.get("id");
        }

        public int getType() {
            return (int) values.get("type");
        }
    }
}
