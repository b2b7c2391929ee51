/*
 * Opens the answer details of a past practice record when its row is tapped. It builds an offline
 * job entry from the record's id and category and hands it to the shared CoreRouter.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;

class PracticeRecordClickListener implements View.OnClickListener {
    final PracticeRecordDelegate           delegate;
    final PracticeRecordEntity.PracticeRecordItemBean bean;

    PracticeRecordClickListener(PracticeRecordDelegate delegate, PracticeRecordEntity.PracticeRecordItemBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The record's id and category are passed through unchanged, together with the fixed flag
        // true.
        JobCacheEntity entity=JobCacheEntity.buildOffline(this.bean.id,this.bean.category,true);
        CoreRouter.getInstance().openAnswerDetailsJob(entity);
    }
}
