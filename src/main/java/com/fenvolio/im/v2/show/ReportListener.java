/*
 * Dialog button listener made for one comment in CampusShowPagerFragment. It works with the
 * fragment's activity as context.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Report on a comment: closes the menu and confirms the report with the hint_up_110 toast, as
 * the report on a whole show does.
 */
class ReportListener implements DialogInterface.OnClickListener {
    final CampusShowPagerFragment fragment;
    /**
     * The comment the menu was opened for. Because it is passed in, each comment gets its own
     * listener.
     */
    final SecondaryReplyData reply;

    ReportListener(CampusShowPagerFragment fragment, SecondaryReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_up_110);
    }
}
