package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Closes the held activity on a toolbar left click.
 */
final class NewTextBookToolbarClickListener implements SToolBar.OnLeftClickListener {
    private final NewChooseTextBookActivity activity;

    private NewTextBookToolbarClickListener(NewChooseTextBookActivity activity) {
        this.activity = activity;
    }

    public static SToolBar.OnLeftClickListener create(NewChooseTextBookActivity activity) {
        return new NewTextBookToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
