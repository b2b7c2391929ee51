/*
 * View contract for unfinished work that lists started and not-started items separately and covers
 * the loading, empty, no-task and refresh-request states.
 */
package com.galnerex.task.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;

import java.util.List;

public interface UnfinishedWorkView extends IUIOption {
    void showLoading();

    void refreshEmptyState();

    void showStartedWorks(List<XSUnFinishAppWorkListEntity.StartedBean> startedBeans);

    void showNotStartedWorks(List<XSUnFinishAppWorkListEntity.NoStartBean> beans);

    void onRefreshRequested();

    void showNoTasks();
}
