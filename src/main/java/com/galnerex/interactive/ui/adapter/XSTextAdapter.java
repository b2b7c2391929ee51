package com.galnerex.interactive.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.MultiItemAdapter;

import java.util.List;

/**
 * Multi-type adapter where a TaskTextItem supplies its own view type through its position field.
 */
public class XSTextAdapter extends MultiItemAdapter {

    @Override
    public int getItemViewType(int position) {
        // The view type returned for a TaskTextItem is its position, which onCreateViewHolder
        // later uses as a list index.
        Object data = mTList.get(position);
        if (data instanceof TaskTextItem) {
            TaskTextItem item = (TaskTextItem) data;
            return item.position;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is read back as an index into mTList only when it is in range; a layout id from
        // the parent adapter is not.
        Object data = viewType >= 0 && viewType < mTList.size() ? mTList.get(viewType) : null;
        if (data instanceof TaskTextItem) {
            List<?> ts = mTList;
            TaskTextItem item = (TaskTextItem) data;
            // The layout is resolved from the delegates using the item's position.
            int layoutRes = mItemDataDelegates.getItemTypeFor(ts, item.position);
            return super.onCreateViewHolder(parent, layoutRes);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
