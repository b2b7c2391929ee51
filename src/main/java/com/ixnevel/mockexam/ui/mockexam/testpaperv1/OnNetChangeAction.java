/*
 * UIThreadUtil.OnMainAction that captures a network type code at creation and passes it, with the
 * activity, to TestPaperV1Activity.showNetChangeTip when action runs.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class OnNetChangeAction implements UIThreadUtil.OnMainAction {
    private final TestPaperV1Activity activity;
    /**
     * This class does not interpret the value; it forwards it unchanged.
     */
    private final int netType;

    private OnNetChangeAction(TestPaperV1Activity activity, int netType) {
        this.activity = activity;
        this.netType = netType;
    }

    public static UIThreadUtil.OnMainAction create(TestPaperV1Activity activity, int netType) {
        return new OnNetChangeAction(activity, netType);
    }

    @Override
    public void action() {
        TestPaperV1Activity.showNetChangeTip(activity, netType);
    }
}
