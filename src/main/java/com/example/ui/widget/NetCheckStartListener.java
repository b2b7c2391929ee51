package com.example.ui.widget;

import android.view.View;

/**
 * Forwards a tap on the help text to the listener's secondary action (the help page), if one is set.
 */
class NetCheckStartListener implements View.OnClickListener {
    final MyNetCheckView netCheckView;

    NetCheckStartListener(MyNetCheckView netCheckView) {
        this.netCheckView = netCheckView;
    }
    @Override
    public void onClick(View v) {
        if (netCheckView.listener != null) {
            netCheckView.listener.onSecondaryClick();
        }
    }
}
