// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Directions for an action that carries no arguments.
 */
public final class ActionOnlyNavDirections implements NavDirections {
    private final int actionId;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
