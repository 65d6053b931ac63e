// Stands in for the item delegate of the library in com.mimelor.basetoolslibrary (not served by any
// registry).
package com.mimelor.basetoolslibrary.e.a;

import com.mimelor.basetoolslibrary.e.ViewHolder;

/** One item type of the multi-type adapter com.mimelor.basetoolslibrary.e.MultiItemTypeAdapter. */
public interface ItemViewDelegate<T> {
    /** The layout of this type's items. */
    int getItemViewLayoutId();

    /** Whether the item at position is of this type. */
    boolean isForViewType(T item, int position);

    /** Fills the holder's views from the item. */
    void convert(ViewHolder holder, T item, int position);
}
