/*
 * Keeps the header in step with the list by calling update on every scroll callback, whatever the
 * dx and dy.
 */
package com.example.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewHeader header;

    HeaderScrollListener(RecyclerViewHeader header) {
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.header.update();
    }
}
