/*
 * Item delegate mapping TaskItemData2 items to the task card layout. Its bind step does nothing,
 * so the card shows only what the layout itself defines.
 */
package com.galnerex.task.ui.adapter.tasks;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.task.R;

import java.util.List;

public class TaskItemHandler implements ItemDelegate<TaskItemData2> {

    @Override
    public int getItemType(List mList, int position) {
        return R.layout.item_task_layout;
    }

    @Override
    public void handlerWayForItem(TaskItemData2 mPhoto, BaseRecyclerAdapter.BaseViewHolder holder, int position) {

    }
}
