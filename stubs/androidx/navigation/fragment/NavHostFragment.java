// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Hosts a navigation graph's destinations as child fragments in its own view. Declared in a layout
 * as a fragment with app:navGraph (the graph's XML resource) and app:defaultNavHost: the default
 * host becomes the activity's primary navigation fragment, so Back pops its destinations.
 */
public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH = "navGraph";
    private static final String KEY_STATE = "navState";

    private int graphId;
    private boolean defaultNavHost;
    private NavController navController;

    /**
     * The controller of the nav host that is this fragment or holds it.
     */
    @NonNull
    public static NavController findNavController(@NonNull Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).navController;
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " is not in a NavHostFragment");
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(attrs.getAttributeName(i))) {
                defaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart onCreate runs before the layout is inflated again, so the graph comes
        // from the saved state; the fragment managers restore the primary fragments themselves.
        Bundle navState = null;
        if (savedInstanceState != null) {
            graphId = savedInstanceState.getInt(KEY_GRAPH);
            navState = savedInstanceState.getBundle(KEY_STATE);
        } else if (defaultNavHost) {
            requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
        navController = new NavController(requireContext(), getChildFragmentManager(), getId(), graphId, navState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Same id as this fragment: the child fragments' container.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        Navigation.setViewNavController(frame, navController);
        return frame;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_GRAPH, graphId);
        outState.putBundle(KEY_STATE, navController.saveState());
    }
}
