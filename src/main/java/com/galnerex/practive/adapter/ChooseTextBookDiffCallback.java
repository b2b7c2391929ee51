/*
 * Compares the adapter's current rows with a new list for DiffUtil. Two rows match only when they
 * are the same object. A matched pair counts as unchanged either through a selection rule or
 * through equals.
 */
package com.galnerex.practive.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.galnerex.practive.adapter.delegate.TextBookSelectItem;

import java.util.List;

class ChooseTextBookDiffCallback extends DiffUtil.Callback {

    final ChooseTextBookAdapter adapter;
    final List newList;

    ChooseTextBookDiffCallback(ChooseTextBookAdapter adapter, List newList) {
        super();
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // Read live from the adapter, so this is the old list only while calculateDiff runs before
        // the swap.
        return adapter.mTList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        Object oldData = adapter.mTList.get(oldPos);
        Object newData = newList.get(newPos);
        // Compares identity, not equals, so a rebuilt object with equal data counts as one removal
        // plus one insertion.
        return oldData == newData;
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        Object oldData = adapter.mTList.get(oldPos);
        Object newData = newList.get(newPos);
        if (oldData instanceof TextBookSelectItem && newData instanceof TextBookSelectItem) {
            // A pair is unchanged only if both items are selected. Two unselected items return
            // false, so their row is rebound.
            return ((TextBookSelectItem) oldData).selected && ((TextBookSelectItem) newData).selected;
        }
        // Elements of the old list must be non-null, because equals is called on them.
        return oldData.equals(newData);
    }

}
