/*
 * Renders a plain String as a header row by putting it into headerTv of the
 * item_net_help_solve_net layout.
 */
package com.galnerex.interactive.netcheck.item;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.interactive.R;

import java.util.List;

public class TextItemDelegate implements ItemDelegate<String> {
    @Override
    public void handlerWayForItem(String item, BaseRecyclerAdapter.BaseViewHolder holder, int
            position) {
        holder.setText(R.id.headerTv, item);
    }

    @Override
    public int getItemType(List list, int position) {
        // Returned for every position, so all strings in the list share this layout.
        return R.layout.item_net_help_solve_net;
    }
}
