/*
 * Returns the tapped school to the caller. It hides the keyboard, puts the school name and id into
 * the result intent with RESULT_OK, and finishes the chooser.
 */
package com.fenvolio.im.v2.ch.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {

    final ChoiceSchoolActivity activity;

    SchoolItemClickListener(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.hideKeyboard();
        Intent intent = new Intent();
        // The position indexes the adapter's current list, which the search may have filtered, so
        // the school is read from the adapter and not from the full list.
        intent.putExtra("school_name", activity.schoolAdapter.getSchools().get(i).schoolName);
        intent.putExtra("school_id", activity.schoolAdapter.getSchools().get(i).getSchoolId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
