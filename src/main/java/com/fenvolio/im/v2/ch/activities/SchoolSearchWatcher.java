/*
 * Filters the school chooser as the search text changes. It toggles the delete button by text
 * length and keeps the schools whose names contain the text. The result goes through the existing
 * adapter, or through a new one if none exists yet.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SchoolBean;
import com.fenvolio.im.v2.adapter.SchoolAdapter;

import java.util.ArrayList;
import java.util.List;

class SchoolSearchWatcher implements TextWatcher {

    final ChoiceSchoolActivity activity;

    SchoolSearchWatcher(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.delView.setVisibility(View.GONE);
        } else {
            activity.delView.setVisibility(View.VISIBLE);
        }

        List<SchoolBean.SchoolData.SchoolItemData> searchSchoolItems = new ArrayList<>();

        for (SchoolBean.SchoolData.SchoolItemData data : activity.schoolItems) {
            // Matching is a case-sensitive substring test over the full list, and empty text
            // matches every school. Clearing the field therefore restores the whole list, and "ab"
            // keeps "xab" but not "xAb".
            if (data.schoolName.contains(s)) {
                searchSchoolItems.add(data);
            }
        }

        // An adapter exists after the list reply or an earlier keystroke; before that, a new one
        // is built from the filtered result.
        if (activity.schoolAdapter == null) {
            activity.schoolAdapter = new SchoolAdapter(searchSchoolItems, activity.getSelf());
            activity.schoolList.setAdapter(activity.schoolAdapter);
        } else {
            activity.schoolAdapter.setSchools(searchSchoolItems);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
