/*
 * Asks for confirmation before deleting a long-pressed lesson. The positive button cancels through
 * CancelDialogListener, and the negative one deletes through DeleteLessonConfirmListener, which
 * keeps the pressed position.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class LessonItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LessonActivity activity;
    LessonItemLongClickListener(LessonActivity a){this.activity=a;}
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the create entry and cannot be deleted. Returning true still
                // consumes the long press, so no normal click follows.
                if(position==0){
                    return true;
                }
                CommonDialog dialog=new CommonDialog.DialogBuilder(activity.getActivity())
                        .setMessage(R.string.tag_del_lesson)
                        .setPositiveButton(R.string.dialog_choice_n, new CancelDialogListener(this))
                        .setNegativeButton(R.string.dialog_choice_y, new DeleteLessonConfirmListener(this, position))
                        .create();
                dialog.show();
                return true;
            }
}
