/*
 * Turns the keyboard's search action into a click on the fragment's search button; returning false
 * leaves the event to default handling as well.
 */
package com.fenvolio.im.v3.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HomeSearchEditorActionListener implements TextView.OnEditorActionListener {
    final HomeFragment fragment;
    HomeSearchEditorActionListener(HomeFragment f) { this.fragment = f; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.searchButton.performClick();
        }
        return false;
    }
}
