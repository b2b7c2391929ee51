/*
 * Holds the practice list and replaces it all at once. It diffs the current items against a new
 * list with PracticeDiffCallback, then dispatches the changes.
 */
package com.galnerex.practive.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.example.ui.adapterv1.MultiItemAdapter;

import java.util.List;

public class PracticeAdapter extends MultiItemAdapter {

    public List getItems() {
        return mTList;
    }

    public void updateItems(List newList) {
        // Computed before mTList is reassigned, since the callback reads it as the old list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new PracticeDiffCallback(this, newList), true);
        mTList = newList;
        result.dispatchUpdatesTo(this);
    }

}
