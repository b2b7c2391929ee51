/*
 * Adapter for the task card list, with the empty view turned on when it has no items.
 * setNoClassItem replaces the whole list with a single NoClassItem. NoClassItemHandler binds that
 * item to the no-class layout at 85% of screen width, and its add-class button routes through the
 * shared NoClassClickListener.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.view.View;
import android.view.ViewGroup;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.task.R;

import java.util.List;

public class XSTaskAdapter extends MultiItemAdapter {

    public XSTaskAdapter() {
        isShowEmpty = true;
    }

    public void setNoClassItem() {
        // Clearing first makes the no-class card the only item, so calling this repeatedly still
        // leaves exactly one.
        mTList.clear();
        NoClassItem data = new NoClassItem();
        this.add(data);
    }

    public static class NoClassItemHandler implements ItemDelegate<NoClassItem> {

        private final int itemWidth;

        public NoClassItemHandler() {
            final int[] dimen = XSScreenUtils.getScreenParams();
            // This uses the same 85% rule as the task cards, so the no-class card lines up with
            // them; a 1080-pixel screen gives 918.
            itemWidth = (int) (dimen[0] * 0.85d);
        }

        @Override
        public int getItemType(List mList, int position) {
            return R.layout.item_task_noclass_layout;
        }

        @Override
        public void handlerWayForItem(NoClassItem mPhoto, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            // The shared stateless listener is safe to attach to every rebind because it needs
            // nothing from the item.
            holder.getView(R.id.tv_addclass).setOnClickListener(NoClassClickListener.getInstance());
            final View root = holder.getItemView();
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = itemWidth;
            root.setLayoutParams(layoutParams);
        }
    }

    /**
     * Field-less marker item that exists only to be bound by NoClassItemHandler.
     */
    public static class NoClassItem {
    }
}
