/*
 * Keeps the textbook-choice list in a status adapter and changes it in place. Removal and
 * insertion notify one contiguous range of rows. A full update diffs the old list against the new
 * one through ChooseTextBookDiffCallback before the new list is swapped in.
 */
package com.galnerex.practive.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.example.ui.adapterv1.MultiItemStatusAdapter;
import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;

import java.util.List;

public class ChooseTextBookAdapter extends MultiItemStatusAdapter {

    /**
     * Clears the inherited isShowEmpty and mIsFirstLoading flags before initPlaceholders runs.
     */
    public ChooseTextBookAdapter() {
        super();
        isShowEmpty = false;
        mIsFirstLoading = false;
        initPlaceholders();
    }

    /**
     * Returns the backing list itself, not a copy, so a caller that edits it must notify the
     * adapter itself.
     */
    public List validatePairs() {
        return mTList;
    }

    /**
     * Assumes oldList sits in mTList as one run that starts at its first item, because only one
     * range is notified. For example, removing [b,c] from [a,b,c,d] gives firstPosition 1, and
     * rows 1 and 2 are reported removed.
     */
    public void removeTextBooks(List<TextBookSelectInfo> oldList) {
        if (CollectionUtil.isNotEmpty(oldList)) {
            int firstPosition = mTList.indexOf(oldList.get(0));
            mTList.removeAll(oldList);
            notifyItemRangeRemoved(firstPosition, oldList.size());
        }
    }

    public void updateTextBooks(List newList) {
        // The diff must be computed before mTList is replaced, because the callback reads
        // adapter.mTList as the old list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChooseTextBookDiffCallback(this, newList), true);
        mTList = newList;
        // An earlier empty list left the empty row on; the new rows replace it, and the observer
        // turns it on again if the new list is empty too.
        isShowEmpty = false;
        result.dispatchUpdatesTo(this);
    }

    public void replaceTextBooks(List<TextBookSelectInfo> oldList, List<TextBookSelectInfo> newList) {

    }

    /**
     * position must lie between 0 and the current size, or addAll throws
     * IndexOutOfBoundsException.
     */
    public void insertTextBooks(int position, List<TextBookSelectInfo> list) {
        mTList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }
}
