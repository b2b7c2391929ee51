package com.galnerex.practive.ui.select;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;

import java.util.List;

/**
 * Screen contract for the practice page, covering loading, content, empty, error and retry states.
 */
public interface PracticeView extends IUIOption {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showTipDialog();

    void dismissTipDialog();

    void showCacheDialog();

    void showWifiDialog(PracticeDetailItem item);

    void showList(List<Object> list);

    void showEmptyAndHideRefresh();

    /**
     * Kept apart from the no-network page so a failed action can get its own message.
     */
    void showNoNetTips();

    void showNoNetPage();
}
