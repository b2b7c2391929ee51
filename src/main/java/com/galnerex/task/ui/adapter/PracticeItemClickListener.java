/*
 * Opens the answer details for a practice entry when its row is tapped. It builds an offline job
 * cache entry from the record id, the category and the flag true, then hands that entry to the
 * router.
 */
package com.galnerex.task.ui.adapter;

import android.view.View;

import com.ixnevel.corelib.core.network.service.task.entity.XSPracticeCompleteWorkScoreDetailEntity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;

class PracticeItemClickListener implements View.OnClickListener {
    final PracticeCompleteItemHandler owner;
    final XSPracticeCompleteWorkScoreDetailEntity entity;

    PracticeItemClickListener(PracticeCompleteItemHandler owner, XSPracticeCompleteWorkScoreDetailEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        JobCacheEntity jobCacheEntity = JobCacheEntity.buildOffline(entity.recordId, entity.category, true);
        CoreRouter.getInstance().openAnswerDetailsJob(jobCacheEntity);
    }
}
