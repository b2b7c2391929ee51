/*
 * Click handler that opens Add2ClassActivity, starting it from the host fragment's activity.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

class AddClassClickListener implements View.OnClickListener {
    final Fragment fragment;

    AddClassClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is built and started from getActivity(), so the fragment must be attached
        // when the click arrives.
        Intent intent = new Intent(fragment.getActivity(), Add2ClassActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
