package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Left toolbar button handler for the text screen; it shows the exit-confirm dialog.
 */
final class TextToolbarBackClick implements SToolBar.OnLeftClickListener {
    private final XSTextActivity activity;

    private TextToolbarBackClick(XSTextActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSTextActivity activity) {
        return new TextToolbarBackClick(activity);
    }

    @Override
    public void onClick(View v) {
        if (!activity.backDialog.isShowing()) {
            activity.backDialog.show();
        }
    }
}
