/*
 * Keeps ClassGroupCreateActivity's create button enabled only while the watched text is non-empty,
 * and switches its text colour between two colour resources to match.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolio.im.R;

class ClassGroupNameWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so clearing the field disables the button at once and typing a
        // single character enables it again; the before and after hooks do nothing.
        if(s.length() == 0) {
            activity.createButton.setEnabled(false);
            activity.createButton.setTextColor(activity.getResources().getColor(R.color.f3));
        } else {
            activity.createButton.setEnabled(true);
            activity.createButton.setTextColor(activity.getResources().getColor(R.color.c0));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final ClassGroupCreateActivity activity;

    ClassGroupNameWatcher(ClassGroupCreateActivity activity) {
        this.activity = activity;
    }
}
