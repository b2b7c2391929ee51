/*
 * Starts the activities screen when the bound view is clicked, building an explicit Intent from
 * the host activity of the ParentFragment passed in at construction.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.teacher.ActivitiesActivity;

/**
 * Click listener that opens {@link ActivitiesActivity}.
 */
class ActivitiesClickListener implements View.OnClickListener {

    final ParentFragment parentFragment;

    ActivitiesClickListener(ParentFragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        parentFragment.startActivity(new Intent(parentFragment.getActivity(), ActivitiesActivity.class));
    }
}
