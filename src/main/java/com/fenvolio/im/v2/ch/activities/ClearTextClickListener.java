/*
 * Click handler that empties the username field of the info-completion screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener{

    final CompleteOtherStudentInfoActivity activity;

    ClearTextClickListener(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        // Setting empty text fires SearchTextWatcher, which hides the clear button and rechecks
        // the next button.
        activity.usernameEdit.setText("");
    }
}
