/*
 * Runs the deletion once the user confirms. It closes the dialog, shows the loading indicator and
 * sends the delete request, and LessonDeleteCallback handles the reply.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class DeleteLessonConfirmListener implements DialogInterface.OnClickListener {
    final LessonItemLongClickListener owner;
    final int position;
    DeleteLessonConfirmListener(LessonItemLongClickListener o,int p){this.owner=o;this.position=p;}
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                LoadingProgressHelper.startLoadingActivity(owner.activity.getActivity());
                // The lesson is looked up by the stored position at confirm time, so the adapter
                // must still hold the list that was shown when the dialog opened.
                HttpRequests.deleteLesson(owner.activity.getActivity(), owner.activity.bookAdapter.getLessons().get(position).getLessonId(), new LessonDeleteCallback(this));
            }
}
