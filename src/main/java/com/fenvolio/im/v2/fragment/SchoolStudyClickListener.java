/*
 * Click listener that opens ChildStudyInfo with schoolType 1, using the given ParentFragment's
 * activity as the context and the fragment to start it.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.parent.ChildStudyInfo;

//点击查看子女校内在线的学习数据
class SchoolStudyClickListener implements View.OnClickListener {
    final ParentFragment parentFragment;

    SchoolStudyClickListener(ParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentFragment.getActivity(), ChildStudyInfo.class);
        intent.putExtra("schoolType", 1);
        parentFragment.startActivity(intent);

    }
}
