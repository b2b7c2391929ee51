/*
 * Filters the schools on every edit of the search field and shows the delete button only while the
 * trimmed text is non-empty.
 */
package com.fenvolio.im.v2.campus.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SchoolSearchActivity activity;

    SearchTextWatcher(SchoolSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering uses the untrimmed text and runs before the button toggles, so a query of "  "
        // is filtered as typed but still hides the button.
        activity.filterSchools(s.toString());
        if (s.toString().trim().length() == 0) {
            activity.deleteView.setVisibility(View.GONE);
        } else {
            activity.deleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
