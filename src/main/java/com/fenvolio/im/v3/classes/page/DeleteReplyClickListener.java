/*
 * Dialog item that deletes a top-level reply. It starts the loading indicator and sends the reply
 * id with the value 1 through ReplyLauncher.sendSecondaryReply. The list update is left to
 * DeleteSecondaryCallback, which reads this listener's package-visible fragment and data.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

/*package*/ class DeleteReplyClickListener implements DialogInterface.OnClickListener {

    /*package*/final OneShowFragment fragment;
    /*package*/final ReplyData data;

    /*package*/DeleteReplyClickListener(OneShowFragment fragment, ReplyData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(fragment.getActivity(), data.getReplyId(), 1,
                new DeleteSecondaryCallback(this));
        dialog.cancel();
    }
}
