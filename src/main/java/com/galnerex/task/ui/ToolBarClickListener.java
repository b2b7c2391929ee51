/*
 * Toolbar right-button listener shared as one eagerly created instance; every click opens the task
 * record screen through CoreRouter.
 */
package com.galnerex.task.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;
import com.galnerex.mrouter.CoreRouter;

final class ToolBarClickListener implements SToolBar.OnRightClickListener {
    /**
     * A single instance is enough because the listener holds no state.
     */
    private static final ToolBarClickListener instance = new ToolBarClickListener();

    private ToolBarClickListener() {
    }

    public static SToolBar.OnRightClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        CoreRouter.getInstance().openTaskRecord();
    }
}
