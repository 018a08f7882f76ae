// Stand-in for BaseRecyclerViewAdapterHelper 2.9's util.MultiTypeDelegate (com.chad.library).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/** Maps each item to a view type, and each registered view type to its layout. */
public abstract class MultiTypeDelegate<T> {
    private static final int TYPE_NOT_FOUND = -404;
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        // In this stub a null item is passed straight to getItemType. The library's delegate gives
        // a null item its default view type instead.
        return getItemType(data.get(position));
    }

    /** The layout of a type that was never registered is TYPE_NOT_FOUND, which inflates to an error. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
