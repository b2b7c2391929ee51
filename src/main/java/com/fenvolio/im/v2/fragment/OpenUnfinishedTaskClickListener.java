/*
 * Click handler that opens ChildUnfinTaskList from the parent fragment.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.parent.ChildUnfinTaskList;

class OpenUnfinishedTaskClickListener implements View.OnClickListener {
    final ParentFragment fragment;

    OpenUnfinishedTaskClickListener(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent unTaskListIntent = new Intent(this.fragment.getActivity(), ChildUnfinTaskList.class);
        // schoolType is always 2 from this listener, whichever view was clicked.
        unTaskListIntent.putExtra("schoolType", 2);
        this.fragment.startActivity(unTaskListIntent);
    }
}
