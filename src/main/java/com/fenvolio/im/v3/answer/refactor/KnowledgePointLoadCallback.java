/*
 * Handles the response that loads knowledge points for KnowledgeLeakActivity. On the first load it
 * fills the activity's checked list from the server. On later loads it keeps the activity's own
 * list and re-marks those points in the fresh tree. The tree is then turned into tree items, with
 * non-empty groups expanded, and these replace the adapter's contents. If the tree is missing or
 * empty, the adapter is emptied instead.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.answer.refactor.knowledge.KnowledgeChapterGroup;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.test.treerecyclerview.base.TreeItemGroup;
import com.example.test.treerecyclerview.factory.ItemHelperFactory;
import com.google.gson.Gson;

import java.util.List;

class KnowledgePointLoadCallback implements HttpCallback {
    final KnowledgeLeakActivity activity;

    KnowledgePointLoadCallback(KnowledgeLeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        LoadingDialog.dismiss();
        Logger.verbose(error.toString());
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

    @Override
    public void onSuccess(String response) {
        LoadingDialog.dismiss();
        KnowlodgePointBean bean = new Gson().fromJson(response, KnowlodgePointBean.class);
        // A null parse, as from an empty body, or any result other than 1 counts as failure and
        // leaves both lists untouched.
        if (bean == null || bean.getResult() != 1) {
            ToastUtils2.showShortToast(activity, "获取知识点列表失败");
            return;
        }
        if (bean.getData().getCheckList() != null && bean.getData().getCheckList().size() > 0) {
            // Server checks are taken only on the first load. After that, checkedPoints holds the
            // user's edits, and a second addAll would append duplicates.
            if (activity.isFirstLoad) {
                activity.checkedPoints.addAll(bean.getData().getCheckList());
                activity.checklistAdapter.replaceCheckList(activity.checkedPoints);
            }
        }
        //tree adapter
        if (bean.getData().getTreeList() != null && bean.getData().getTreeList().size() > 0) {
            //reapply checked points to the new tree
            if (!activity.isFirstLoad) {
                List<KnowlodgePointBean.DataBean.TreeListBean> treeList = bean.getData().getTreeList();
                // The fresh tree's check states are reset first. Then only points of the default
                // material and version are marked by id, because points from other materials have
                // no place in this tree.
                activity.clearCheckStates(treeList);
                if (activity.checkedPoints != null && activity.checkedPoints.size() > 0) {
                    for (KnowlodgePointBean.DataBean.CheckListBean checkBean : activity.checkedPoints) {
                        if (checkBean.getMaterialId() == activity.defaultMaterial.getDefMaterialId() && checkBean.getVersionId() == activity.defaultMaterial.getDefVersionId()) {
                            activity.markChecked(treeList, checkBean.getId());
                        }
                    }
                }
            }
            ItemHelperFactory.createTreeItemList(bean.getData().getTreeList(), KnowledgeChapterGroup.class, null);
            List<com.example.test.treerecyclerview.base.TreeItem> l = ItemHelperFactory.createItems(bean.getData().getTreeList(), null);
            for (com.example.test.treerecyclerview.base.TreeItem item : l) {
                // Only groups with at least one child are expanded, so empty chapters stay
                // collapsed.
                if (item instanceof TreeItemGroup) {
                    TreeItemGroup group = (TreeItemGroup) item;
                    if (group.getChild() != null && group.getChild().size() > 0) {
                        group.setExpand(true);
                    }
                }
            }
            activity.treeAdapter.getItemManager().replaceAllItem(l);
        } else {
            // A missing or empty tree clears the view rather than leaving items from an earlier
            // load.
            activity.treeAdapter.getItemManager().removeItems(activity.treeAdapter.getDatas());
        }
    }

    @Override
    public void onNetworkError(String error) {

    }
}
