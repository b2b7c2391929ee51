package com.example.ui.widget;

import android.view.View;

/**
 * Forwards a tap on the right text to the listener's primary action (check again), if one is set.
 */
class NetCheckStopListener implements View.OnClickListener {
    final MyNetCheckView netCheckView;

    NetCheckStopListener(MyNetCheckView netCheckView) {
        this.netCheckView = netCheckView;
    }
    @Override
    public void onClick(View v) {
        if (netCheckView.listener != null) {
            netCheckView.listener.onPrimaryClick();
        }
    }
}
