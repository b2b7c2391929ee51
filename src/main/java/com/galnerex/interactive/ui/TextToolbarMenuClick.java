package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.widget.dialog.TipsDialog;
import com.example.ui.widget.toolbar.SToolBar;

/**
 * Right toolbar button handler; it carries only the menu dialog, not an activity, and shows it.
 */
final class TextToolbarMenuClick implements SToolBar.OnRightClickListener{
    private final TipsDialog menuDialog;

    private TextToolbarMenuClick(TipsDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    public static SToolBar.OnRightClickListener create(TipsDialog menuDialog) {
        return new TextToolbarMenuClick(menuDialog);
    }

    @Override
    public void onClick(View v) {
        if (!menuDialog.isShowing()) {
            menuDialog.show();
        }
    }
}
