// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the NavController of the nav host whose view holds a given view.
 */
public final class Navigation {
    private static final Map<View, NavController> CONTROLLERS = new WeakHashMap<>();

    private Navigation() {
    }

    /**
     * Walks up from the view to the nav host's view; throws when there is none.
     */
    @NonNull
    public static NavController findNavController(@NonNull View view) {
        View current = view;
        while (current != null) {
            NavController controller = CONTROLLERS.get(current);
            if (controller != null) {
                return controller;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    @NonNull
    public static NavController findNavController(@NonNull Activity activity, @IdRes int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("No view with id 0x" + Integer.toHexString(viewId) + " in " + activity);
        }
        return findNavController(view);
    }

    /**
     * Called by the nav host for its own view.
     */
    public static void setViewNavController(@NonNull View view, @NonNull NavController controller) {
        CONTROLLERS.put(view, controller);
    }
}
