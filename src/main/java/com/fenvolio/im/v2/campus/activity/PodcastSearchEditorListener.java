/*
 * Handles the Done key of the podcast search field. It hides the soft keyboard when the input
 * method is active and saves the trimmed text through saveSearchHistory. Any other editor action
 * returns false, so the default handling runs.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class PodcastSearchEditorListener implements TextView.OnEditorActionListener {

    final PodcastSearchActivity activity;

    PodcastSearchEditorListener(PodcastSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            String key = activity.searchEdit.getText().toString().trim();
            activity.saveSearchHistory(key);
            // Returning true consumes the action, so the default Done behaviour does not also run.
            return true;
        }
        return false;
    }
}
