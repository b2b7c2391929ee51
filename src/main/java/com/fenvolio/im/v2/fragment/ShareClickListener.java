/*
 * Opens the share dialog when the bound view is clicked. Its parameters come from a fixed title,
 * description and logo plus the share link held in the session.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.share.ShareDialog;
import com.fenvolio.im.frame.share.ShareParams;

class ShareClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    ShareClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {
        // The session is read on each click, so the share link in use is whatever the session
        // holds at that moment.
        ShareParams shareParams = ShareParams.create(mineFragment.getActivity(),
                "爱学", "一起爱上学习", "http://cdn.example/app/logo/app.png?2.0",
                SessionManager.getSession(mineFragment.getActivity().getApplicationContext()).appShareUrl);
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(mineFragment.getActivity());
        builder.build(shareParams).show();
    }
}
