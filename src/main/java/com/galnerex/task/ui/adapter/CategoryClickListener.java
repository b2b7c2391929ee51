/*
 * Handles a tap on one category row. It parses the category's state, and when that parses to 0 it
 * shows a center toast and stops. Otherwise it passes the state, the parsed category number, the
 * task id and the presenter's result id to InteractiveUtils.dispatchJob.
 */
package com.galnerex.task.ui.adapter;

import android.view.View;

import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.interactive.a.InteractiveUtils;

class CategoryClickListener implements View.OnClickListener {
    /**
     * The owning row handler, read only for its presenter, so the result id is fetched when the
     * row is tapped, not when it was bound.
     */
    final CategoryItemHandler owner;
    final XSCompleteWorkScoreDetailEntity.CategoryBean category;

    CategoryClickListener(CategoryItemHandler owner, XSCompleteWorkScoreDetailEntity.CategoryBean category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        int status = XSNumberFormatUtils.stringFormatInt(category.getState());
        if (status == 0) {
            ToastUtils.showCenterToast("作业已停止");
            return;
        }
        InteractiveUtils.dispatchJob(
                status,
                XSNumberFormatUtils.stringFormatInt(category.getCategory()),
                category.getTask_id(),
                owner.actionCallback.getResultId()
        );
    }
}
