/*
 * Caches findViewById results per id in a SparseArray, so each view in a recycled row is looked up
 * once; the setters go through getView and return the holder for chaining.
 */
package com.example.test.treerecyclerview.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a tree list, with lookups of the row's views cached by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lives as long as the holder, which keeps the same itemView while it is reused.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        // An id not found in the row gives null, which is stored but looked up again on the next
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked: asking for a type the view is not fails with ClassCastException where the
        // result is assigned.
        return (V) view;
    }

    public ViewHolder setText(@IdRes int id, CharSequence text) {
        // Fails if id does not name a TextView in this row.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Shows the view, or hides it without keeping its space.
     */
    public ViewHolder setImgVisiable(@IdRes int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
