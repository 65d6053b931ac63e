// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation;

/**
 * Marks the classes that read a destination's arguments back from its Bundle.
 */
public interface NavArgs {
}
