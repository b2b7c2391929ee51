/*
 * Fills a not-started task row: the layout id returned for every position also serves as the item
 * type, and binding copies the entity's display text and its formatted end-time text into two
 * TextViews.
 */
package com.galnerex.task.ui.adapter.unstarted;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.task.R;

import java.util.List;

public class UnStartedItemBinder implements ItemDelegate<XSUnStartedTaskEntity> {
  @Override public void handlerWayForItem(XSUnStartedTaskEntity data, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
    holder.setText(R.id.id_task_not_started_tv, data.getDisplayText());
    holder.setText(R.id.id_task_end_time_tv, data.getEndTimeText());
  }

  @Override public int getItemType(List getDatas, int position) {
    return R.layout.item_task_not_started_layout;
  }
}
