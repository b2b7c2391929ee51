/*
 * Adapter for the finished-work record list. The constructor sets up placeholders and an empty
 * state: a transparent normal-record empty factory paired with the empty-record tip string.
 * refreshItem redraws one existing entry in place.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.util.Pair;

import com.example.ui.adapterv1.MultiItemStatusAdapter;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.task.R;

public class TaskRecordAdapter extends MultiItemStatusAdapter {

    public TaskRecordAdapter() {
        this.initPlaceholders();
        // 处理状态
        StatusParams statusParams = new StatusParams();
        StatusFactory statusFactory = StatusFactory.createNormalRecordRecordEmpty();
        statusParams.tipsRes = R.string.txt_work_record_empty;
        Pair<StatusParams, StatusFactory> pair = Pair.create(statusParams, statusFactory);
        // The pair holds a reference to this same factory, so setting the flag after Pair.create
        // still affects the empty state that is registered.
        statusFactory.isTrans = true;
        this.emptyLayoutRes = statusFactory.getLayout();
        this.setEmptyPair(pair);
    }

    public void refreshItem(XSFinishWorkList.DataBean dataBean) {
        // indexOf matches by equals; an entry not in the list gives -1, and then nothing is
        // changed or redrawn.
        int position = mTList.indexOf(dataBean);
        LogUtils.error("refreshItem   " + position);
        if (position >= 0) {
            // Removing and re-inserting at the same index keeps the list order. With position 3,
            // only row 3 is rebound through notifyItemRangeChanged(3, 1).
            mTList.remove(dataBean);
            mTList.add(position, dataBean);
            notifyItemRangeChanged(position, 1);
        }
    }


    public Object validatePairs() {
        return mTList;
    }

}
