/*
 * Opens PushShowFragment inside ClassMainActivity and passes isItem as true in its arguments.
 */
package com.fenvolio.im.v3.classes.page;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.v3.classes.ClassMainActivity;

class OpenPushShowClickListener implements View.OnClickListener {
    final ClassShowFragment fragment;
    OpenPushShowClickListener(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the fragment is hosted by any other activity, or is detached so that getActivity
        // returns null, the click does nothing.
        if (fragment.getActivity() instanceof ClassMainActivity) {
            ClassMainActivity activity = (ClassMainActivity) fragment.getActivity();
            Fragment pushShowFragment = new PushShowFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isItem", true);
            pushShowFragment.setArguments(bundle);
            activity.pushFragment(pushShowFragment);
        }
    }
}
