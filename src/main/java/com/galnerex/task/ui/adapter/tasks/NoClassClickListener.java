/*
 * Stateless click listener that asks CoreRouter to open the H5 add-class page, so one shared
 * instance serves every no-class card.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

final class NoClassClickListener implements View.OnClickListener {
    private static final NoClassClickListener instance = new NoClassClickListener();

    public static View.OnClickListener getInstance() {
        return instance;
    }

    /**
     * The private constructor makes getInstance the only way to obtain the listener.
     */
    private NoClassClickListener() {
    }

    @Override
    public void onClick(View v) {
        CoreRouter.getInstance().openH5AddClass();
    }
}
