/*
 * Starts MineInfoActivity when the bound view is clicked, building the Intent from the host
 * activity of the ParentFragment supplied at construction and launching it through that fragment.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.mine.MineInfoActivity;

/**
 * Click listener that opens {@link MineInfoActivity}.
 */
class MineInfoClickListener implements View.OnClickListener {

    final ParentFragment parentFragment;

    MineInfoClickListener(ParentFragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        parentFragment.startActivity(new Intent(parentFragment.getActivity(), MineInfoActivity.class));
    }
}
