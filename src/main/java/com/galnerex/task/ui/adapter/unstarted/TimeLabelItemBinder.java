/*
 * Binds a time-label entity into a recycler row; every position uses the same label layout, and
 * binding writes only the entity's label into one TextView.
 */
package com.galnerex.task.ui.adapter.unstarted;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.task.R;

import java.util.List;

/**
 * Description: 时间分类标签
 */
public class TimeLabelItemBinder implements ItemDelegate<XSTimeLabelEntity> {
  @Override public void handlerWayForItem(XSTimeLabelEntity data, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
    holder.setText(R.id.id_task_not_started_time_label, data.label);
  }

  /**
   * The layout id serves as the view type, whatever the list contents or position.
   */
  @Override public int getItemType(List getDatas, int position) {
    return R.layout.item_task_time_label_layout;
  }
}
