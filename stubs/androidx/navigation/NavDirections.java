// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * An action of the navigation graph together with the arguments it hands to its destination.
 */
public interface NavDirections {
    int getActionId();

    @NonNull
    Bundle getArguments();
}
