/*
 * View contract for a finished task's score detail, implemented by XSRecordDetailActivity; it
 * covers the spinner, loading dialog, rows, empty state, score display and redo result.
 */
package com.galnerex.task.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRedoEntity;

import java.util.List;

public interface RecordDetailView extends IUIOption {
    void stopRefresh();

    void showLoading();

    void hideLoading();

    void showItems(List<Object> models);

    void refreshEmptyState();

    /**
     * 查看作业完成
     * @param entity
     */
    void showWorkScore(XSCompleteWorkScoreDetailEntity entity);

    /**
     * 再做一次成功
     */
    void onRedoSuccess(XSRedoEntity entity);
}
