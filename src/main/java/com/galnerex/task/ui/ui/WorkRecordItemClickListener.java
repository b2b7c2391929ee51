/*
 * Opens the result for a tapped finished-work row, picking the route from pagerId and ignoring
 * rows whose score status is zero.
 */
package com.galnerex.task.ui.ui;

import android.text.TextUtils;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.mrouter.CoreRouter;

/*package*/ class WorkRecordItemClickListener implements BaseRecyclerAdapter.ItemClickListener<Object> {
    /*package*/ final XSWorkRecordActivity activity;
    /*package*/ WorkRecordItemClickListener(XSWorkRecordActivity x) {
        this.activity = x;
    }

    @Override
    public void onClick(View view, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object o, int i) {
        // Every row is assumed to be a DataBean, the only type with a delegate in
        // XSWorkRecordActivity.
        XSFinishWorkList.DataBean data = (XSFinishWorkList.DataBean) o;
        // For example, scoreStatus "0" parses to 0 and the tap does nothing.
        if (XSNumberFormatUtils.stringFormatInt(data.scoreStatus) == 0) {
            return;
        }
        //pagerId为0的是其他类型作业 不为0的是模考类型
        if (TextUtils.equals(data.pagerId, "0")) {
            CoreRouter.getInstance().openTaskRecordByResultId(data.id);
        } else {
            CoreRouter.getInstance().openSchoolReport(activity, data.id, true, new ExamModuleLostCallback(this));
        }
    }

    @Override
    public void onLongClick(View view, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object o, int i) {

    }
}
