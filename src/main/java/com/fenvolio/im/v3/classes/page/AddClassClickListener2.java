/*
 * Opens Add2ClassActivity when the view is clicked, using the activity that hosts the given
 * ClassShowFragment both as the Intent context and as the launcher.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

class AddClassClickListener2 implements View.OnClickListener {
    final ClassShowFragment fragment;
    AddClassClickListener2(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Add2ClassActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
