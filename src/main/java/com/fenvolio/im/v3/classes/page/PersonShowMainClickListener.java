/*
 * Pops the current fragment off the hosting ClassMainActivity when clicked.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.v3.classes.ClassMainActivity;

class PersonShowMainClickListener implements View.OnClickListener {

    final PersonShowFragment fragment;

    PersonShowMainClickListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Under any other host activity the click does nothing.
        if (this.fragment.getActivity() instanceof ClassMainActivity) {
            ((ClassMainActivity) this.fragment.getActivity()).popFragment();
        }
    }

}
