/*
 * Item click listener for the not-started task list: a tap on any row, whatever its item or layout
 * type, only shows a centered toast with the not-started message, and long presses do nothing.
 */
package com.galnerex.task.ui;

import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.task.R;

class NotStartedItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<Object> {

    final XSTaskNotStartedActivity activity;

    NotStartedItemClickListener(XSTaskNotStartedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, Object itemVO, int layoutType) {
        ToastUtils.showCenterToast(R.string.txt_task_not_start);

    }

    @Override
    public void onLongClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, Object itemVO, int layoutType) {

    }
}
