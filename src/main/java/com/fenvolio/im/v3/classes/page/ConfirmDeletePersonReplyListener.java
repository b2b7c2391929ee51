/*
 * Confirm handler for deleting a whole reply on the person show page. It starts the loading view,
 * sends the request with the reply's id and code 1, then closes the dialog.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class ConfirmDeletePersonReplyListener implements DialogInterface.OnClickListener {
    final PersonShowFragment fragment;
    final ReplyData reply;
    ConfirmDeletePersonReplyListener(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(fragment.getActivity(),
                reply.getReplyId(), 1,
                new DeletePersonSecondaryReplyCallback(this));
        dialog.cancel();
    }
}
