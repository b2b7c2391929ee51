package com.fenvolio.im.v3.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class HomeSearchTextWatcher implements TextWatcher {
    final HomeFragment fragment;
    HomeSearchTextWatcher(HomeFragment f) { this.fragment = f; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("HomeSearch", s + " " + start + " " + before + " " + count);
        // A change at start 0 inserting nothing that leaves the field empty means the text was
        // cleared, so the search is reset.
        if (start == 0 && count == 0 && s.length() == 0) {
            fragment.resetToCourses();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
