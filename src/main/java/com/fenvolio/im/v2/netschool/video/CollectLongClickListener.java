/*
 * A long press on a collected lesson asks whether to drop it. The negative button,
 * dialog_choice_y, runs UnfollowConfirmListener for that lesson, and the positive button,
 * dialog_choice_s, just cancels through CollectCancelListener.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.LessonList;

class CollectLongClickListener implements AdapterView.OnItemLongClickListener {

    final VideoCollectActivity activity;

    CollectLongClickListener(VideoCollectActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same one-row offset as item clicks, so position 1 maps to the first lesson.
        final LessonList lesson = activity.adapter.getLessons().get(position - 1);
        new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage(R.string.hint_cancel_collect)
                .setNegativeButton(R.string.dialog_choice_y, new UnfollowConfirmListener(this, lesson))
                .setPositiveButton(R.string.dialog_choice_s, new CollectCancelListener(this))
                .create().show();
        // Returning true consumes the long press, so the normal item click does not fire as well.
        return true;
    }
}
