/*
 * Click listener that opens ChildStudyInfo with schoolType 2, using the given ParentFragment's
 * activity as the context and the fragment to start it.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.parent.ChildStudyInfo;

//点击查看子女进校在线的学习数据
class OutschoolStudyClickListener implements View.OnClickListener {
    final ParentFragment parentFragment;

    OutschoolStudyClickListener(ParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentFragment.getActivity(), ChildStudyInfo.class);
        intent.putExtra("schoolType", 2);
        parentFragment.startActivity(intent);

    }
}
