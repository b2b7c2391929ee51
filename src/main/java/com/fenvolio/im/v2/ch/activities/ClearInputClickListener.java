/*
 * Click handler that empties the true-name field of the info-completion screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    ClearInputClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        // Setting empty text also fires any text watcher attached to this field.
        activity.trueNameEdit.setText("");
    }
}
