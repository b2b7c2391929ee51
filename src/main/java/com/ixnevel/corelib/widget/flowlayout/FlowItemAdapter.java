/*
 * Declares the count, items and per-position views that FlowLayout.setAdapter asks for. The layout
 * calls only getItemCount and getView, once per position.
 */
package com.ixnevel.corelib.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a {@link FlowLayout}.
 */
public abstract class FlowItemAdapter<T> {

    public abstract int getItemCount();

    public abstract T getItem(int index);

    public abstract View getView(Context context, ViewGroup parent, int position);
}
