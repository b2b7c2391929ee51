/*
 * Each click opens ChildUnfinTaskList from the ParentFragment's activity and starts it through the
 * fragment, with one int extra attached.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.parent.ChildUnfinTaskList;

class ParentUnfinishedTaskClickListener implements View.OnClickListener {
    final ParentFragment parentFragment;

    ParentUnfinishedTaskClickListener(ParentFragment parentFragment){
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentFragment.getActivity(), ChildUnfinTaskList.class);
        // The value 1 is put as an int, so the receiving screen must read "schoolType" with an int
        // getter to see it.
        intent.putExtra("schoolType", 1);
        parentFragment.startActivity(intent);
    }
}
