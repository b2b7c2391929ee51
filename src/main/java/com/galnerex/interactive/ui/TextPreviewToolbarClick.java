/*
 * Left toolbar click handler for XSTextPreviewActivity that calls the activity's showExitDialog on
 * every click. It keeps no other state.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class TextPreviewToolbarClick implements SToolBar.OnLeftClickListener {
    private final XSTextPreviewActivity activity;

    private TextPreviewToolbarClick(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(XSTextPreviewActivity activity) {
        return new TextPreviewToolbarClick(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
