/*
 * Finishes a request to remove a top-level reply. Both outcomes stop the loading indicator. A
 * success removes the reply held by CampusConfirmDeleteReplyListener from the adapter list and
 * redraws, and an error shows the server message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class RemoveReplyCallback extends ReplyLauncher.ReplyCallback {
    final CampusConfirmDeleteReplyListener parent;

    RemoveReplyCallback(CampusConfirmDeleteReplyListener campusConfirmDeleteReplyListener) {
        this.parent = campusConfirmDeleteReplyListener;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.activity.getActivity());
        // Removal matches the stored reply by equals, so the list stays unchanged if that object
        // is no longer in it.
        this.parent.activity.adapter.getReplies().remove(this.parent.data);
        this.parent.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.activity.getActivity());
        ToastUtils2.showShortToast(this.parent.activity.getActivity(), msg);
    }
}
