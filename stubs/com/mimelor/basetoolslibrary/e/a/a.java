// Stands in for the item delegate of the library in com.mimelor.basetoolslibrary (not served by any
// registry).
package com.mimelor.basetoolslibrary.e.a;

import com.mimelor.basetoolslibrary.e.c;

/** One item type of the multi-type adapter com.mimelor.basetoolslibrary.e.b. */
public interface a<T> {
    /** The layout of this type's items. */
    int a();

    /** Whether the item at position is of this type. */
    boolean a(T item, int position);

    /** Fills the holder's views from the item. */
    void a(c holder, T item, int position);
}
