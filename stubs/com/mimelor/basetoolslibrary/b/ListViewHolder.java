// Stands in for the ListView row holder of the library in com.mimelor.basetoolslibrary (not served
// by any registry).
package com.mimelor.basetoolslibrary.b;

import android.util.SparseArray;
import android.view.View;

public class ListViewHolder {
    private final View row;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View row) {
        this.row = row;
    }

    /** The view with this id inside the row (looked up once). */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
