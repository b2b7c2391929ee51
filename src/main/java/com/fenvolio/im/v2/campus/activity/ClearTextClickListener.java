/*
 * On a click, empties the search field of PodcastSearchActivity; setText also fires any
 * TextWatcher registered on that field.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final PodcastSearchActivity activity;

    ClearTextClickListener(PodcastSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
