/*
 * Builds share parameters from a fixed title, subtitle and logo image, plus the share URL from the
 * current session, and shows the share dialog.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.share.ShareDialog;
import com.fenvolio.im.frame.share.ShareParams;

class NormalShareClickListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalShareClickListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String siteUrl = "http://a.m.example/aixue/logo/aixue.png";
        // The session is read at click time, so a changed share URL is picked up without
        // rebuilding the listener.
        ShareParams shareParams = ShareParams
                .create(activity.getActivity(), "爱学", "一起爱上学习", siteUrl,
                        SessionManager.getSession(activity.getApplicationContext()).appShareUrl);
        new ShareDialog.ShareDialogBuilder(activity.getActivity())
                .build(shareParams).show();
    }
}
