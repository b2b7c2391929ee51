package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.dialog.TipsDialog;
import com.example.ui.widget.toolbar.SToolBar;

/**
 * Holds the TipsDialog, not the activity, so the right toolbar button can act on that dialog
 * through showMenuDialog.
 */
final class WordToolbarMenuListener implements SToolBar.OnRightClickListener {
    private final TipsDialog dialog;

    private WordToolbarMenuListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    public static SToolBar.OnRightClickListener create(TipsDialog dialog) {
        return new WordToolbarMenuListener(dialog);
    }

    @Override
    public void onClick(View view) {
        XSWordActivity.showMenuDialog(dialog, view);
    }
}
