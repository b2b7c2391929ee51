/*
 * Multi-item adapter whose RolePlayItem rows report their own viewType. When creating a view
 * holder, it maps that view type back to a layout through the item delegates by finding an item
 * that carries it. Other list objects fall back to MultiItemAdapter's default type and holder
 * handling.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.MultiItemAdapter;

public class XSRolePlayAdapter extends MultiItemAdapter {

    /**
     * 80 shifted left by 20 bits, which is 83886080.
     */
    public static final int ITEM_TYPE_ROLE_PLAY = 80 << 20;

    public XSRolePlayAdapter() {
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

        // The second argument is the view type passed by RecyclerView. An item of that type is looked
        // up and then mapped to a layout through the delegates.
        Object object = findRolePlayItemForType(i);

        if (object instanceof RolePlayItem) {
            RolePlayItem item = (RolePlayItem) object;
            // The delegate type is resolved for the first list item with this viewType, found
            // again by indexOf. All items sharing a viewType therefore get the layout chosen for
            // that first one.
            return super.onCreateViewHolder(viewGroup, mItemDataDelegates.getItemTypeFor(mTList, mTList.indexOf(item)));
        }

        // When no RolePlayItem carries this viewType, i is passed to the base adapter unchanged.
        return super.onCreateViewHolder(viewGroup, i);
    }

    /**
     * Linear scan over the whole list on each holder creation. It returns null when nothing
     * matches.
     */
    private Object findRolePlayItemForType(int viewType) {
        for (Object o : mTList) {
            if (o instanceof RolePlayItem && ((RolePlayItem) o).viewType == viewType) {
                return o;
            }
        }
        return null;
    }

}
