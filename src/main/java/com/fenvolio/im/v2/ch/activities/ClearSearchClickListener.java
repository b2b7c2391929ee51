/*
 * On click, empties the school search field; setText also fires any TextWatcher registered on that
 * field.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final ChoiceSchoolActivity activity;

    ClearSearchClickListener(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");

    }
}
