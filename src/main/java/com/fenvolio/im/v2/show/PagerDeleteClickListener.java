/*
 * Dialog button handler that overlays a loading view on the fragment's content view and sends the
 * stored reply's id with code 1 through ReplyLauncher.sendSecondaryReply. It then closes the
 * dialog; PagerDeleteCallback removes the loading view when the request completes.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class PagerDeleteClickListener implements DialogInterface.OnClickListener {

    PagerDeleteClickListener(CampusShowPagerFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    final CampusShowPagerFragment fragment;
    final ReplyData reply;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoading(fragment.contentView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(fragment.getActivity(), reply.getReplyId(), 1, new PagerDeleteCallback(this));
        dialog.cancel();
    }
}
