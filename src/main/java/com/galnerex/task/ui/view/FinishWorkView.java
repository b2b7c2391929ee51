/*
 * View contract for the finished-work list: pages arrive through showWorkList, complete ends a
 * load, and scheduleRefresh(true) queues a reload.
 */
package com.galnerex.task.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;

public interface FinishWorkView extends IUIOption{

    void showWorkList(XSFinishWorkList workList);

    void complete();

    void refreshEmptyState();
    void scheduleRefresh(boolean is);

    void addWorkItem(XSFinishWorkList.DataBean data);
}
