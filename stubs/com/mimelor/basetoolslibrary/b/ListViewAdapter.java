// Stands in for the ListView adapter of the library in com.mimelor.basetoolslibrary (not served by
// any registry).
package com.mimelor.basetoolslibrary.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** Every row uses one layout and is bound by convert(holder, item, position). */
public abstract class ListViewAdapter<T> extends BaseAdapter {
    private final List<T> items;
    private final int layoutId;

    public ListViewAdapter(List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    /** The adapter's own list: changes to it show after a notify. */
    public List<T> getData() {
        return items;
    }

    public abstract void convert(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new ListViewHolder(convertView));
        }
        convert((ListViewHolder) convertView.getTag(), items.get(position), position);
        return convertView;
    }
}
