// Stands in for the single-layout RecyclerView adapter of the library in
// com.mimelor.basetoolslibrary (not served by any registry).
package com.mimelor.basetoolslibrary.e;

import java.util.List;

/** Every item uses one layout and is bound by convert(holder, item, position). */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(List<T> items, final int layoutId) {
        super(items);
        addItemViewDelegate(new com.mimelor.basetoolslibrary.e.a.ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public T getItem(int position) {
        return getData().get(position);
    }
}
