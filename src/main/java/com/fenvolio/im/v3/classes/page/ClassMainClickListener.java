/*
 * Click handler that asks the hosting ClassMainActivity to pop the current fragment; in any other
 * host activity the click does nothing.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.v3.classes.ClassMainActivity;

class ClassMainClickListener implements View.OnClickListener {
    final OneShowFragment fragment;

    ClassMainClickListener(OneShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check is also false when getActivity() returns null, so a detached
        // fragment ignores the click.
        if (fragment.getActivity() instanceof ClassMainActivity) {
            ((ClassMainActivity) fragment.getActivity()).popFragment();
        }
    }
}
