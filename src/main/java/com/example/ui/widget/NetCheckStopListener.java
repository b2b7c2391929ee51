package com.example.ui.widget;

import android.view.View;

/**
 * Forwards the stop click to the view's listener, if one is set.
 */
class NetCheckStopListener implements View.OnClickListener {
    final MyNetCheckView netCheckView;

    NetCheckStopListener(MyNetCheckView netCheckView) {
        this.netCheckView = netCheckView;
    }
    @Override
    public void onClick(View v) {
        if (netCheckView.listener != null) {
            netCheckView.listener.onStopClick();
        }
    }
}
