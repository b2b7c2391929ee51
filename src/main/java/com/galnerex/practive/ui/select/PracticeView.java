package com.galnerex.practive.ui.select;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;

import java.util.List;

/**
 * Screen contract for the practice page, covering loading, content, empty, error and retry states.
 */
public interface PracticeView extends IUIOption {

    void showLoading();

    void showItem(PracticeDetailItem practiceDetailItem);

    void showItems(List<Object> items);

    void hideLoading();

    void showEmpty();

    void showError();

    /**
     * Kept apart from showError so a network failure can get its own message and retry path.
     */
    void showNetworkError();

    void showContent();

    void showRetry();

    void finishPage();
}
