/*
 * Right toolbar button handler for the sentence screen; its only state is the TipsDialog passed to
 * create.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.dialog.TipsDialog;
import com.example.ui.widget.toolbar.SToolBar;

/**
 * Holds the TipsDialog so the right toolbar button shows it, once.
 */
final class SentenceToolbarListener implements SToolBar.OnRightClickListener {
    private final TipsDialog dialog;

    private SentenceToolbarListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    public static SToolBar.OnRightClickListener create(TipsDialog dialog) {
        return new SentenceToolbarListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // The isShowing check makes repeated taps harmless: a dialog already on screen is left as
        // it is.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
