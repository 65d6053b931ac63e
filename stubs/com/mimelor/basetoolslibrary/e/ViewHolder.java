// Stands in for the RecyclerView holder of the library in com.mimelor.basetoolslibrary (not served
// by any registry).
package com.mimelor.basetoolslibrary.e;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** The item's view. */
    public View getConvertView() {
        return itemView;
    }

    /** The view with this id inside the item (looked up once). */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
