/*
 * Uses the same view-type scheme as XSRolePlayAdapter, with the item search written inline and no
 * view type constant. RolePlayItem rows report viewType, and holder creation maps it to a delegate
 * layout through the first item that carries it.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.MultiItemAdapter;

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
        // The view-type argument is matched against the view type of a role play item in mTList.
        Object object = null;
        // Stops at the first match, so items sharing a viewType all use the layout resolved for
        // the earliest of them.
        for (Object candidate : mTList) {
            if (candidate instanceof RolePlayItem && ((RolePlayItem) candidate).viewType == i) {
                object = candidate;
                break;
            }
        }

        if (object instanceof RolePlayItem) {
            RolePlayItem item = (RolePlayItem) object;
            return super.onCreateViewHolder(viewGroup, mItemDataDelegates.getItemTypeFor(mTList, mTList.indexOf(item)));
        }

        // When no item matches, i is passed to the base adapter as the view type unchanged.
        return super.onCreateViewHolder(viewGroup, i);
    }
}
