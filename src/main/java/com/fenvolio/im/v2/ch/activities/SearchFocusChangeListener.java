/*
 * Shows the search delete button on focus only when the field holds text, and hides it whenever
 * focus leaves, whatever the text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final ChoiceSchoolActivity activity;

    SearchFocusChangeListener(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            if (activity.searchEdit.getText().length() != 0) {
                activity.delView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.delView.setVisibility(View.GONE);
        }
    }
}
