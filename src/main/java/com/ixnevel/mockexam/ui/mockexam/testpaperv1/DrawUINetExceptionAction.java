/*
 * Implements UIThreadUtil.OnMainAction rather than Runnable; its action method calls
 * TestPaperV1Activity.showNetExceptionDialog for the captured activity.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class DrawUINetExceptionAction implements UIThreadUtil.OnMainAction {
    private final TestPaperV1Activity activity;

    private DrawUINetExceptionAction(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * Typed as OnMainAction, so the result fits only APIs that accept that interface, not plain
     * Runnable parameters.
     */
    public static UIThreadUtil.OnMainAction create(TestPaperV1Activity activity) {
        return new DrawUINetExceptionAction(activity);
    }

    @Override
    public void action() {
        TestPaperV1Activity.showNetExceptionDialog(activity);
    }
}
