/*
 * Callbacks for a practice list screen with empty and no-network states.
 */
package com.galnerex.practive.ui.select;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

import java.util.List;

public interface PracticeView2 extends IUIOption {

    void showPracticeList(List<Object> items);

    void showEmptyState();

    void showNoNet();
}
