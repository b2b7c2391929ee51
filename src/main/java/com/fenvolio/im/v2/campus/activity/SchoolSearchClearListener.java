/*
 * Click listener that holds SchoolSearchActivity and writes to its searchEdit field directly.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

/**
 * Delete icon of the school search field: empties the field; the text watcher then hides the icon.
 */
class SchoolSearchClearListener implements View.OnClickListener {
    final SchoolSearchActivity activity;

    SchoolSearchClearListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires the field's text watchers, as any edit would.
        activity.searchEdit.setText("");
    }
}
