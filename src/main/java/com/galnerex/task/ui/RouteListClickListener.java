/*
 * On click, flattens a grouped list of not-started task days into one parcelable list and opens
 * the not-started screen with it through CoreRouter.
 */
package com.galnerex.task.ui;

import android.os.Parcelable;
import android.view.View;

import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.task.ui.adapter.unstarted.XSTimeLabelEntity;
import com.galnerex.task.ui.adapter.unstarted.XSUnStartedTaskEntity;

import java.util.ArrayList;
import java.util.List;

class RouteListClickListener implements View.OnClickListener {

    final XSTaskFragment fragment;

    /**
     * Raw type: onClick treats each element as a NoStartBean, so the caller must fill it only with
     * those.
     */
    final List list;

    RouteListClickListener(XSTaskFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Parcelable> source = new ArrayList<>();
        List<XSUnFinishAppWorkListEntity.NoStartBean> list = this.list;
        // Each day adds a time label followed by its tasks; for example, two days with 2 and 1
        // tasks give label, task, task, label, task, five entries in all.
        for (XSUnFinishAppWorkListEntity.NoStartBean bean : list) {
            XSTimeLabelEntity time = new XSTimeLabelEntity(bean.getDate());
            source.add(time);
            List<XSUnFinishAppWorkListEntity.NoStartBean.DataBean> sub = bean.getData();
            for (XSUnFinishAppWorkListEntity.NoStartBean.DataBean entity : sub) {
                source.add(new XSUnStartedTaskEntity(entity));
            }
        }
        CoreRouter.getInstance().openNotStarted(source);
    }
}
