// Stands in for the key holder of the library in com.mimelor.tvkeyboard (not served by any
// registry).
package com.mimelor.tvkeyboard;

import android.util.SparseArray;
import android.view.View;

public class KeyViewHolder {
    private final View key;
    private final SparseArray<View> views = new SparseArray<>();

    public KeyViewHolder(View key) {
        this.key = key;
    }

    /** The view with this id inside the key (looked up once). */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = key.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
