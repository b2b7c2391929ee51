/*
 * SToolBar left-click listener that passes the captured activity and the clicked View to
 * TestPaperV1Activity.showExitDialog.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class ToolbarLeftClickListener implements SToolBar.OnLeftClickListener {
    private final TestPaperV1Activity activity;

    private ToolbarLeftClickListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(TestPaperV1Activity activity) {
        return new ToolbarLeftClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The view argument is forwarded as received; this class does not read it.
        TestPaperV1Activity.showExitDialog(activity, v);
    }
}
