/*
 * Toolbar left-button listener that finishes the given NetHelpActivity; it is obtained only
 * through create, which returns it typed as the toolbar interface.
 */
package com.galnerex.interactive.netcheck;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class BackClickListener implements SToolBar.OnLeftClickListener {

    private final NetHelpActivity activity;

    private BackClickListener(NetHelpActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(NetHelpActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
