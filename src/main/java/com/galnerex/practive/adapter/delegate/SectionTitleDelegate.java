/*
 * Binds section heading rows by setting the title text and filling the heading container with the
 * item's colour.
 */
package com.galnerex.practive.adapter.delegate;

import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;

import java.util.List;

public class SectionTitleDelegate implements ItemDelegate<SectionItem> {

    @Override
    public void handlerWayForItem(SectionItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView tv = (TextView) holder.getView(R.id.sectionTv);
        tv.setText(item.title);
        // colorRes must be a colour resource id, because it is resolved through XSResourceUtil
        // before being set as the background.
        holder.getView(R.id.sectionLl).setBackgroundColor(XSResourceUtil.getColor(item.colorRes));
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_practice_title;
    }
}
