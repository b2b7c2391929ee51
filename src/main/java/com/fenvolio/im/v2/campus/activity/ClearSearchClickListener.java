/*
 * On a click, empties the search field of SchoolSearchActivity; setText also fires any TextWatcher
 * registered on that field.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SchoolSearchActivity activity;

    ClearSearchClickListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
