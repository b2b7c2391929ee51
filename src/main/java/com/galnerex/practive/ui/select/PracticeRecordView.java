/*
 * Callbacks for a practice-record list: records arrive with an isFirst flag, alongside completion
 * and empty-view signals.
 */
package com.galnerex.practive.ui.select;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;

import java.util.List;

public interface PracticeRecordView extends IUIOption {

    void showRecords(boolean isFirst, List<PracticeRecordEntity.PracticeRecordItemBean> list);

    void complete();

    void showEmptyView();
}
