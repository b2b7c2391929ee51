/*
 * Removes a checked knowledge point from the activity's selection when the user deletes it, then
 * redraws the checked list.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.answer.adapter.KnowledgeLeakAdapter;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;

class CheckItemRemoveListener implements KnowledgeLeakAdapter.KnowledgeLeakListener {
    final KnowledgeLeakActivity activity;

    CheckItemRemoveListener(KnowledgeLeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position, KnowlodgePointBean.DataBean.CheckListBean item) {
        // The load callback marks the tree only for points of the default material and version, so
        // only such points need unchecking there by id.
        if (item.getVersionId() == activity.defaultMaterial.getDefVersionId() && item.getMaterialId() == activity.defaultMaterial.getDefMaterialId()) {
            activity.uncheckById(item.getId());
        }
        activity.checkedPoints.remove(position);
        activity.checklistAdapter.replaceCheckList(activity.checkedPoints);
    }
}
