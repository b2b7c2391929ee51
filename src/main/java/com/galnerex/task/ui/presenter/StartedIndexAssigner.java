/*
 * Side-effect step in the unfinished-work stream that stamps each started task with its position
 * and the list size, so each item carries where it sits in the list before it reaches the UI.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;

import java.util.List;

final class StartedIndexAssigner implements io.reactivex.functions.Consumer {

    private static final StartedIndexAssigner INSTANCE = new StartedIndexAssigner();

    private StartedIndexAssigner() {

    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object entity) throws Exception {
        XSUnFinishAppWorkListEntity data = (XSUnFinishAppWorkListEntity) entity;
        if (data != null) {
            List<XSUnFinishAppWorkListEntity.StartedBean> started = data.getStarted();
            if (started != null) {
                final int totalSize = started.size();
                // E.g. three started items get curr 0, 1 and 2, each with total 3; a null entity
                // or a null started list is left unchanged.
                for (int i = 0; i < totalSize; i++) {
                    XSUnFinishAppWorkListEntity.StartedBean bean = started.get(i);
                    bean.total = totalSize;
                    bean.curr = i;
                }
            }
        }
    }
}
