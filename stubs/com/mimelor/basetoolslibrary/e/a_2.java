// Stands in for the single-layout RecyclerView adapter of the library in
// com.mimelor.basetoolslibrary (not served by any registry).
package com.mimelor.basetoolslibrary.e;

import java.util.List;

/** Every item uses one layout and is bound by a(holder, item, position). */
public abstract class a_2<T> extends b<T> {

    public a_2(List<T> items, final int layoutId) {
        super(items);
        a(new com.mimelor.basetoolslibrary.e.a.a<T>() {
            @Override
            public int a() {
                return layoutId;
            }

            @Override
            public boolean a(T item, int position) {
                return true;
            }

            @Override
            public void a(c holder, T item, int position) {
                a_2.this.a(holder, item, position);
            }
        });
    }

    public abstract void a(c holder, T item, int position);

    public T getItem(int position) {
        return a().get(position);
    }
}
