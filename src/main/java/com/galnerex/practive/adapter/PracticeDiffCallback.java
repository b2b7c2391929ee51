/*
 * Gives DiffUtil the PracticeAdapter's current items as the old list, alongside a new list. Items
 * match only by identity. A matched pair of TextBookSelectItem counts as unchanged only when both
 * are selected, and any other pair is compared with equals.
 */
package com.galnerex.practive.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.galnerex.practive.adapter.delegate.TextBookSelectItem;

import java.util.List;

class PracticeDiffCallback extends DiffUtil.Callback {

    final PracticeAdapter adapter;
    final List newList;

    PracticeDiffCallback(PracticeAdapter adapter, List newList) {
        super();
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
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
        // A new object with equal data still counts as removed and inserted, not as changed.
        return oldData == newData;
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        Object oldData = adapter.mTList.get(oldPos);
        Object newData = newList.get(newPos);
        if (oldData instanceof TextBookSelectItem && newData instanceof TextBookSelectItem) {
            // For example, old selected and new selected gives true. If either side is unselected
            // the result is false, and the row is rebound.
            return ((TextBookSelectItem) oldData).selected && ((TextBookSelectItem) newData).selected;
        }
        return oldData.equals(newData);
    }

}
