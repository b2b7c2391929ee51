/*
 * Binds a NetHelpItem to the item_net_help layout, copying its two texts and two icon resource ids
 * into the matching views of the holder.
 */
package com.galnerex.interactive.netcheck.item;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.interactive.R;

import java.util.List;

public class NetHelpItemDelegate implements ItemDelegate<NetHelpItem> {
    @Override
    public void handlerWayForItem(NetHelpItem item, BaseRecyclerAdapter.BaseViewHolder holder,
                                  int position) {
        holder.setText(R.id.des1Tv, item.des1);
        holder.setText(R.id.des2Tv, item.des2);
        holder.setImageResource(R.id.iconIv, item.iconRes);
        holder.setImageResource(R.id.posIconIv, item.posIconRes);
    }

    @Override
    public int getItemType(List list, int position) {
        // List and position are not consulted, so every help row uses the same layout.
        return R.layout.item_net_help;
    }
}
