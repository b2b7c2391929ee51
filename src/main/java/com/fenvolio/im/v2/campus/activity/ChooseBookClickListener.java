/*
 * Opens the book chooser from the preview screen and waits for its answer under request code 211.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.netschool.video.ChooseBookActivity;

/*
  选择书本
 **/
class ChooseBookClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    ChooseBookClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.getActivity(), ChooseBookActivity.class);
        // The value -1 means no subject is selected, and then the chooser starts without subject,
        // version or book extras.
        if (activity.selectedSubject != -1) {
            intent.putExtra("subjectId", activity.subjectList.get(activity.selectedSubject).getSubjectId());
            intent.putExtra("bookVersionId", activity.subjectList.get(activity.selectedSubject).getBookVersionId());
            intent.putExtra("bookId", activity.subjectList.get(activity.selectedSubject).getBookId());
        }
        // The chosen book comes back through the preview activity's onActivityResult with code
        // 211.
        activity.startActivityForResult(intent, 211);
    }

}
