// Stands in for the key adapter of the library in com.mimelor.tvkeyboard (not served by any
// registry).
package com.mimelor.tvkeyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** One key per text, each from the given layout, bound by convert(holder, key, position). */
public abstract class TvKeyBoardAdapter extends BaseAdapter {
    private final String[] keys;
    private final int layoutId;

    public TvKeyBoardAdapter(String[] keys, int layoutId) {
        this.keys = keys;
        this.layoutId = layoutId;
    }

    public abstract void convert(KeyViewHolder holder, String key, int position);

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public String getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new KeyViewHolder(convertView));
        }
        convert((KeyViewHolder) convertView.getTag(), keys[position], position);
        return convertView;
    }
}
