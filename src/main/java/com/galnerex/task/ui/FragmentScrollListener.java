/*
 * Scroll listener that, after each scroll step of a RecyclerView, asks the fragment to recompute
 * item scales using the layout manager given at construction.
 */
package com.galnerex.task.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;

class FragmentScrollListener extends RecyclerView.OnScrollListener {
    final XSTaskFragment fragment;
    final WrapperLinerLayoutManager layoutManager;

    FragmentScrollListener(XSTaskFragment fragment, WrapperLinerLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also calls onScrolled with dx and dy of 0 when the visible range changes
        // after a layout, so scales are refreshed then too.
        fragment.updateItemScale(recyclerView, layoutManager);
    }
}
