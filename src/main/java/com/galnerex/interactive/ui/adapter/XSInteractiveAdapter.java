/*
 * Adds only resetItems on top of MultiItemAdapter; layout and binding of rows stay in the
 * inherited adapter.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.adapterv1.MultiItemAdapter;

/**
 * Adapter of a task's categories on the task detail screen; rows are bound by the item delegates.
 */
public class XSInteractiveAdapter extends MultiItemAdapter {

    /**
     * Redraws every row, so rows bound before a reload do not keep their old state.
     */
    public void resetItems() {
        notifyDataSetChanged();
    }
}
