/*
 * Reply-list listener for ReplyInfoActivity that passes each tap it handles straight to an
 * activity method.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v2.adapter.ReplyListAdapter;

import java.util.List;

/**
 * Hands the reply attachments' image and user taps to the reply detail screen; the other reply
 * actions do not apply there.
 */
class ReplyInfoAdapterListener implements ReplyListAdapter.ReplyListener {
    final ReplyInfoActivity activity;

    ReplyInfoAdapterListener(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View anchor, List<ResourcesData> resList, int pos) {
        // The anchor view comes from the row, so the viewer opens from the tapped image at index
        // pos.
        activity.showImageViewer(anchor, resList, pos);
    }

    /**
     * Reply, praise, attach and reply-again taps are accepted here and ignored.
     */
    @Override
    public void onReplyClick(ReplyData data, TextView txtReplyNum) {
    }

    @Override
    public void onPriseClick(ReplyData data, boolean isPrise) {
    }

    @Override
    public void onResourcesClick(List<ResourcesData> resList, int pos) {
        // Resource taps go to onImageClick, which takes only the list and the index, with no
        // anchor view.
        activity.onImageClick(resList, pos);
    }

    @Override
    public void onAttachClick(int pos) {
    }

    @Override
    public void onUserClick(String id) {
        // The user id is passed to the activity unchanged.
        activity.onUserClick(id);
    }

    @Override
    public void onReplyAgainClick(ReplyData data) {
    }
}
