/*
 * Lays out like GridLayoutManager but catches IndexOutOfBoundsException from a layout pass.
 */
package com.example.ui.adapterv1.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid counterpart of WrapperLinerLayoutManager: a layout pass that finds the data changed under
 * it (IndexOutOfBoundsException) ends without crashing.
 */
public class WrapperGridLayoutManager extends GridLayoutManager {

    public WrapperGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the stack trace is printed; this pass may leave children partly laid out, and
            // other exception types still propagate.
            e.printStackTrace();
        }
    }
}
