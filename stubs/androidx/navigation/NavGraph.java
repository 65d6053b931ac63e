// Stands in for the navigation library, which is not served for support-library Fragments.
// Written from this app's callers: only the members they use.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The navigation graph read from its XML resource: a start destination, the fragment destinations
 * with their actions and argument defaults, and the global actions declared at graph level.
 */
final class NavGraph {
    static final class Destination {
        int id;
        String className;
        final Bundle defaultArguments = new Bundle();
        final SparseArray<Action> actions = new SparseArray<>();
    }

    static final class Action {
        int destinationId;
        int popUpTo;
        boolean popUpToInclusive;
    }

    int id;
    int startDestination;
    final SparseArray<Destination> destinations = new SparseArray<>();
    final SparseArray<Action> globalActions = new SparseArray<>();

    /**
     * An action of the given destination, or else a global action.
     */
    Action findAction(Destination from, int actionId) {
        Action action = from.actions.get(actionId);
        return action != null ? action : globalActions.get(actionId);
    }

    static NavGraph inflate(Context context, int graphResId) {
        NavGraph graph = new NavGraph();
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            Destination destination = null;
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.END_TAG && "fragment".equals(parser.getName())) {
                    destination = null;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "navigation":
                        // Every navigation element, nested ones too, overwrites the graph's id and
                        // start destination here. The navigation library would instead make a
                        // nested element a graph destination of its own.
                        graph.id = reference(parser, "id");
                        graph.startDestination = reference(parser, "startDestination");
                        break;
                    case "fragment":
                        destination = new Destination();
                        destination.id = reference(parser, "id");
                        destination.className = parser.getAttributeValue(index(parser, "name"));
                        graph.destinations.put(destination.id, destination);
                        break;
                    case "action":
                        Action action = new Action();
                        // Only destination, popUpTo and popUpToInclusive are read. The library's
                        // other action attributes, such as enterAnim or launchSingleTop, have no
                        // effect in this stub.
                        action.destinationId = reference(parser, "destination");
                        action.popUpTo = reference(parser, "popUpTo");
                        int inclusive = index(parser, "popUpToInclusive");
                        action.popUpToInclusive = inclusive >= 0 && parser.getAttributeBooleanValue(inclusive, false);
                        (destination != null ? destination.actions : graph.globalActions)
                                .put(reference(parser, "id"), action);
                        break;
                    case "argument":
                        int value = index(parser, "defaultValue");
                        if (destination != null && value >= 0) {
                            putDefault(parser, destination.defaultArguments, value);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
        return graph;
    }

    private static void putDefault(XmlResourceParser parser, Bundle defaults, int value) {
        String name = parser.getAttributeValue(index(parser, "name"));
        String argType = parser.getAttributeValue(index(parser, "argType"));
        if ("boolean".equals(argType)) {
            defaults.putBoolean(name, parser.getAttributeBooleanValue(value, false));
        } else if ("integer".equals(argType)) {
            defaults.putInt(name, parser.getAttributeIntValue(value, 0));
        } else {
            // Any other argType, float and long included, gives a String default here, where the
            // navigation library would store a typed value.
            defaults.putString(name, parser.getAttributeValue(value));
        }
    }

    /**
     * The id an attribute refers to (android:id, app:destination, ...), 0 when it is absent.
     */
    private static int reference(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i >= 0 ? parser.getAttributeResourceValue(i, 0) : 0;
    }

    /**
     * Attributes are found by name; the graph uses no name under both the android and the app
     * namespace.
     */
    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }
}
