/*
 * Turns the keyboard's search action on an AssignmentCardActivity text field into a click on that
 * activity's search icon.
 */
package com.fenvolio.im.v3.answer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AssignmentCardActivity activity;

    SearchEditorActionListener(AssignmentCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId==EditorInfo.IME_ACTION_SEARCH){
            activity.searchIcon.performClick();
        }
        // Returning false leaves the editor's own handling of the action in place.
        return false;
    }
}
