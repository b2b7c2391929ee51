/*
 * Confirm action of the un-collect dialog. It starts the loading indicator and sends
 * RequestApi.collectTarget with the lesson's target id as a string, its target type and 0.
 * UnfollowCallback stops the indicator when the reply arrives.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

import com.fenvolio.im.frame.callback.RequestApi;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.LessonList;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {

    final CollectLongClickListener owner;

    final LessonList lesson;

    UnfollowConfirmListener(CollectLongClickListener owner, LessonList lesson) {
        this.owner = owner;
        this.lesson = lesson;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoadingActivity(owner.activity.getActivity());
        RequestApi.collectTarget(owner.activity.getActivity(), String.valueOf(lesson.getTargetId()), lesson.getTargetType(), 0, new UnfollowCallback(this));
        // The dialog closes at once; the outcome of the request is shown later by
        // UnfollowCallback.
        dialog.cancel();
    }
}
