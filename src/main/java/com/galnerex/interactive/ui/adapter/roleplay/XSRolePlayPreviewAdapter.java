package com.galnerex.interactive.ui.adapter.roleplay;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.MultiItemAdapter;

/**
 * Preview list adapter with the same view-type rules as XSRolePlayAdapter.
 */
public class XSRolePlayPreviewAdapter extends MultiItemAdapter {

    public XSRolePlayPreviewAdapter() {
        isShowEmpty = true;
    }

    @Override
    public int getItemViewType(int i) {
        Object object = mTList.get(i);

        if (object instanceof RolePlayItem) {
            RolePlayItem item = (RolePlayItem) object;
            return item.viewType;
        }

        return super.getItemViewType(i);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // As in XSRolePlayAdapter, the view-type argument is used as an index into mTList.
        Object object = mTList.get(i);

        if (object instanceof RolePlayItem) {
            RolePlayItem item = (RolePlayItem) object;
            return super.onCreateViewHolder(viewGroup, mItemDataDelegates.getItemTypeFor(mTList, item.viewType));
        }

        return super.onCreateViewHolder(viewGroup, i);
    }
}
