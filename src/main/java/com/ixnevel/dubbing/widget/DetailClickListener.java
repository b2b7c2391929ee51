/*
 * Stateless click handler kept as one shared instance. Every click passes the tapped View to
 * DetailVideoView.access$4400.
 */
package com.ixnevel.dubbing.widget;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {

    private DetailClickListener() {
    }

    private static final DetailClickListener INSTANCE = new DetailClickListener();

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        DetailVideoView.access$4400(v);
    }
}
