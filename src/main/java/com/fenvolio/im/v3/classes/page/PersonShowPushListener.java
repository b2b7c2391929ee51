/*
 * On click, pushes a new PushShowFragment onto the hosting ClassMainActivity, with isItem set to
 * true in its arguments.
 */
package com.fenvolio.im.v3.classes.page;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.v3.classes.ClassMainActivity;

class PersonShowPushListener implements View.OnClickListener {

    final PersonShowFragment fragment;

    PersonShowPushListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any other host activity makes the click a no-op.
        if (this.fragment.getActivity() instanceof ClassMainActivity) {
            ClassMainActivity actv = (ClassMainActivity) this.fragment.getActivity();
            Fragment fragment = new PushShowFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isItem", true);
            // Arguments are set before pushFragment, so they are in place once the fragment is
            // added.
            fragment.setArguments(bundle);
            actv.pushFragment(fragment);
        }
    }

}
