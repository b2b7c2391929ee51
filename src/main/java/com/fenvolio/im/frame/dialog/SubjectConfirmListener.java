/*
 * Turns the selected subjects into a comma-separated list of one-based positions and reports it.
 * When nothing is selected, it shows a hint toast instead.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

import java.util.List;

class SubjectConfirmListener implements View.OnClickListener {

    final SubjectDialog.Builder builder;
    final List<SubjectGridAdapter2.Subject> subjects;
    final SubjectDialog dialog;

    SubjectConfirmListener(SubjectDialog.Builder builder, List<SubjectGridAdapter2.Subject> subjects, SubjectDialog dialog) {
        this.builder = builder;
        this.subjects = subjects;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Example: with items 0 and 2 selected the result is "1,3"; the first number gets no
        // leading comma.
        String choice = "";
        for(int i=0;i<subjects.size();i++){
            if(subjects.get(i).isSelected()){
                if(choice.length() == 0){
                    choice += (i+1);
                }else{
                    choice += ","+(i+1);
                }
            }
        }
        // With no selection the dialog stays open, so the user can pick again.
        if(choice.length() == 0){
            ToastUtils2.showShortToastResource(builder.activity, R.string.hint_must_subject);
        }else{
            // The dialog closes before the callback runs. builder.listener must be set, or this
            // call fails.
            dialog.cancel();
            builder.listener.onSubjectChosen(choice);
        }
    }

}
