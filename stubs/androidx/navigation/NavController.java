// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Moves between the destinations of a navigation graph. Each destination is a fragment put in the
 * host's container; every one but the first is an entry of the fragment manager's back stack, so
 * Back pops them as well as navigateUp does.
 */
public class NavController {
    private static final String KEY_FIRST = "navFirstDestination";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final NavGraph graph;
    /**
     * The destinations shown, oldest first, and beside each the id of its back stack entry (-1
     * for the first, which has none).
     */
    private final ArrayList<NavGraph.Destination> backStack = new ArrayList<>();
    private final ArrayList<Integer> entryIds = new ArrayList<>();

    /**
     * Shows the graph's start destination, or with a saved state the destinations that the
     * fragment manager kept.
     */
    public NavController(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                         int containerId, int graphResId, @Nullable Bundle savedState) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        graph = NavGraph.inflate(context, graphResId);
        fragmentManager.addOnBackStackChangedListener(this::onBackStackChanged);
        if (savedState == null) {
            push(graph.destinations.get(graph.startDestination), null);
            return;
        }
        backStack.add(graph.destinations.get(savedState.getInt(KEY_FIRST)));
        entryIds.add(-1);
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            backStack.add(graph.destinations.get(Integer.parseInt(entry.getName())));
            entryIds.add(entry.getId());
        }
    }

    /**
     * What the constructor needs to rebuild this controller after a restart.
     */
    @NonNull
    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putInt(KEY_FIRST, backStack.get(0).id);
        return state;
    }

    /**
     * Follows the directions' action from the current destination (or the global action of that
     * id): pops up to the action's popUpTo destination, then shows its destination with the
     * destination's argument defaults overlaid by the directions' arguments.
     */
    public void navigate(@NonNull NavDirections directions) {
        NavGraph.Destination current = backStack.get(backStack.size() - 1);
        NavGraph.Action action = graph.findAction(current, directions.getActionId());
        if (action == null) {
            throw new IllegalArgumentException("Action 0x" + Integer.toHexString(directions.getActionId())
                    + " is unknown from destination 0x" + Integer.toHexString(current.id));
        }
        if (action.popUpTo != 0) {
            popUpTo(action.popUpTo, action.popUpToInclusive);
        }
        push(graph.destinations.get(action.destinationId), directions.getArguments());
    }

    /**
     * Goes back to the previous destination; false on the first one.
     */
    public boolean navigateUp() {
        if (backStack.size() < 2) {
            return false;
        }
        fragmentManager.popBackStack();
        backStack.remove(backStack.size() - 1);
        entryIds.remove(entryIds.size() - 1);
        return true;
    }

    private void push(NavGraph.Destination destination, @Nullable Bundle args) {
        Bundle arguments = new Bundle(destination.defaultArguments);
        if (args != null) {
            arguments.putAll(args);
        }
        Fragment fragment = Fragment.instantiate(context, destination.className, arguments);
        // Not reordered: each transaction runs by itself, so popping it hands the primary
        // navigation fragment back to the one below.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .setPrimaryNavigationFragment(fragment);
        if (!backStack.isEmpty()) {
            transaction.addToBackStack(String.valueOf(destination.id));
        }
        entryIds.add(transaction.commit());
        backStack.add(destination);
    }

    /**
     * Pops the destinations above the newest one of the given id, and that one too when
     * inclusive. Nothing is popped when it is not on the stack; the graph's own id lies below them
     * all, so all are popped. The first destination has no back stack entry: popping it leaves
     * its fragment to the next push's replace.
     */
    private void popUpTo(int destinationId, boolean inclusive) {
        int index = 0;
        if (destinationId != graph.id) {
            index = backStack.size() - 1;
            while (index >= 0 && backStack.get(index).id != destinationId) {
                index--;
            }
            if (index < 0) {
                return;
            }
            if (!inclusive) {
                index++;
            }
        }
        int firstEntry = Math.max(index, 1);
        if (firstEntry < backStack.size()) {
            fragmentManager.popBackStack(entryIds.get(firstEntry), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        backStack.subList(index, backStack.size()).clear();
        entryIds.subList(index, entryIds.size()).clear();
    }

    /**
     * Back pops the fragment manager's stack directly; drop the destinations it took. The count
     * already holds every queued transaction when this runs, so it never trims a pending push.
     */
    private void onBackStackChanged() {
        while (backStack.size() > fragmentManager.getBackStackEntryCount() + 1) {
            backStack.remove(backStack.size() - 1);
            entryIds.remove(entryIds.size() - 1);
        }
    }
}
