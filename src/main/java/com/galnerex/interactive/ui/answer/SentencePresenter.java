/*
 * A presenter for an InteractiveView that adds no state or behavior of its own.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.galnerex.interactive.ui.view.InteractiveView;

/**
 * 句子口语
 */

public class SentencePresenter
        extends XSCommonPresenter<InteractiveView> {
    public SentencePresenter() {
    }
}
