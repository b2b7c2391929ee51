/*
 * Click listener that starts ChildSelfStudyInfo with no extras, using the given ParentFragment's
 * activity as the context and the fragment to start it.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.parent.ChildSelfStudyInfo;

class SelfStudyClickListener implements View.OnClickListener {
    final ParentFragment parentFragment;

    SelfStudyClickListener(ParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentFragment.getActivity(), ChildSelfStudyInfo.class);
        parentFragment.startActivity(intent);
    }
}
