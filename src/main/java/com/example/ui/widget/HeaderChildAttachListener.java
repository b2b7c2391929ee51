/*
 * Watches a RecyclerView's children so the header can be refreshed when one leaves the window. The
 * work is posted to the RecyclerView rather than run inline, so it runs on a later pass of the
 * view's message queue.
 */
package com.example.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HeaderChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final RecyclerViewHeader header;
    final RecyclerView recyclerView;

    HeaderChildAttachListener(RecyclerViewHeader header, RecyclerView recyclerView) {
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A new runnable is posted on every detach, so a burst of detaches queues one refresh and
        // update each.
        recyclerView.post(new HeaderDetachRunnable(this));
    }
}
