/*
 * Keeps the wrong-reason choice in step with the tag selection. A chosen tag fills defaultReason
 * and hides and empties the free-text input; an empty selection clears defaultReason and shows the
 * input.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagSelectListener implements TagFlowLayout.OnSelectListener {
    final DatikaBaseFragment fragment;

    TagSelectListener(DatikaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        if (selectPosSet.size() > 0) {
            // If several positions are selected, the first one in the set's iteration order is
            // used.
            Integer[] poss = selectPosSet.toArray(new Integer[0]);
            Integer pos = poss[0];
            fragment.defaultReason = fragment.wrongReasons.get(pos);
            fragment.reasonInput.setVisibility(View.GONE);
            fragment.reasonInput.setText(null);
        } else {
            fragment.defaultReason = null;
            fragment.reasonInput.setVisibility(View.VISIBLE);
        }
    }
}
