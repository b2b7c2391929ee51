/*
 * Starts NormalActivity when the bound view is clicked, with an explicit Intent built from the
 * host activity of the ParentFragment passed to the constructor.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.mine.NormalActivity;

/**
 * Click listener that opens {@link NormalActivity}.
 */
class NormalClickListener implements View.OnClickListener {

    final ParentFragment parentFragment;

    NormalClickListener(ParentFragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        parentFragment.startActivity(new Intent(parentFragment.getActivity(), NormalActivity.class));
    }
}
