/*
 * Confirm button for deleting the notice at a given list position. It closes the dialog, shows
 * loading, then sends a request for that notice's activity id with the argument 1;
 * DeleteActivityCallback handles the reply.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.ActivityBean;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

class DeleteActivityClickListener implements DialogInterface.OnClickListener {
    final ClassNoticeFragment fragment;
    final int position;

    DeleteActivityClickListener(ClassNoticeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int click) {
        dialog.cancel();

        // 显示等待
        fragment.showLoading();

        // The item is read now, and the same position is reused in the callback, so the list must
        // keep its order until the reply arrives.
        ActivityBean.ActivityData.ActivityListData data
                = fragment.adapter.getItems().get(position);

        // 发送请求
        ReplyHelper.sendReply(fragment.getActivity(),
                data.getActivityId(), 1, new DeleteActivityCallback(this));
    }
}
